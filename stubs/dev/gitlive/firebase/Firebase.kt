// Stand-in for dev.gitlive.firebase (the Firebase Kotlin SDK), whose Android artifacts are not served
// here. Only the members the app calls; there is no Firebase project behind it.
package dev.gitlive.firebase

object Firebase

/** Nothing to connect to: the stand-in services need no set-up. */
fun Firebase.initialize(context: Any?) {
}

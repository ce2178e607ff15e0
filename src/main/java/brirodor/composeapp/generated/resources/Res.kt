/*
 * Res is the entry point for this module's resources. The nested drawable, string, font, plurals
 * and array objects only serve as receivers for extension properties, and readBytes and getUri put
 * the module's resource folder in front of a relative path.
 */
@file:OptIn(InternalResourceApi::class)

package brirodor.composeapp.generated.resources

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

public object Res {
  public object drawable

  public object string

  public object font

  public object plurals

  public object array

  /**
   * The path is relative to this module's resource folder. For example, "drawable/app_header.webp"
   * reads "composeResources/brirodor.composeapp.generated.resources/drawable/app_header.webp".
   */
  @ExperimentalResourceApi
  public suspend fun readBytes(path: String): ByteArray = readResourceBytes("composeResources/brirodor.composeapp.generated.resources/$path")

  /**
   * Builds the same prefixed path as readBytes but returns a URI for it instead of reading bytes,
   * and it does not suspend.
   */
  @ExperimentalResourceApi
  public fun getUri(path: String): String = getResourceUri("composeResources/brirodor.composeapp.generated.resources/$path")
}

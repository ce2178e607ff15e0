/*
 * Holds each drawable resource as a lazy value, so its init function runs once, on the first read
 * through Res.drawable or the collector map.
 */
package brirodor.composeapp.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi

@OptIn(InternalResourceApi::class)
internal object CommonMainDrawable0 {
  public val app_header: DrawableResource by 
      lazy { init_app_header() }

  public val compose_multiplatform: DrawableResource by 
      lazy { init_compose_multiplatform() }
}

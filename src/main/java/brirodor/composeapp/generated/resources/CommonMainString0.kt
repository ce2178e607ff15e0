/*
 * Holds the nine string resources as lazy values. Each init function runs once, on first read, and
 * both the Res.string getters and the collector map return that same instance.
 */
package brirodor.composeapp.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.StringResource

@OptIn(InternalResourceApi::class)
internal object CommonMainString0 {
  public val all: StringResource by 
      lazy { init_all() }

  public val app_name: StringResource by 
      lazy { init_app_name() }

  public val back: StringResource by 
      lazy { init_back() }

  public val clear: StringResource by 
      lazy { init_clear() }

  public val error_msg: StringResource by 
      lazy { init_error_msg() }

  public val filter_by_date: StringResource by 
      lazy { init_filter_by_date() }

  public val info_screen: StringResource by 
      lazy { init_info_screen() }

  public val not_found: StringResource by 
      lazy { init_not_found() }

  public val search: StringResource by 
      lazy { init_search() }
}

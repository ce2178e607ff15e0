/*
 * Defines the nine string resources. The collector puts each one into the name map, each
 * Res.string getter returns the cached instance from CommonMainString0, and each init function
 * builds a StringResource from an id, a key and one ResourceItem that points at a slice of the
 * shared strings.commonMain.cvr file.
 */
@file:OptIn(InternalResourceApi::class)

package brirodor.composeapp.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  map.put("all", CommonMainString0.all)
  map.put("app_name", CommonMainString0.app_name)
  map.put("back", CommonMainString0.back)
  map.put("clear", CommonMainString0.clear)
  map.put("error_msg", CommonMainString0.error_msg)
  map.put("filter_by_date", CommonMainString0.filter_by_date)
  map.put("info_screen", CommonMainString0.info_screen)
  map.put("not_found", CommonMainString0.not_found)
  map.put("search", CommonMainString0.search)
}

public val Res.string.all: StringResource
  get() = CommonMainString0.all

/**
 * ResourceItem takes qualifiers, path, byte offset and size, so this slice is 19 bytes starting at
 * offset 10. All strings share one file, so the slices must not overlap: 10 + 19 = 29 and app_name
 * starts at 30, one byte later, and the same one-byte gap holds down to search.
 */
internal fun init_all(): StringResource = StringResource(
  "string:all", "all",
  setOf(
    ResourceItem(setOf(), 
    "composeResources/brirodor.composeapp.generated.resources/values/strings.commonMain.cvr", 10, 19),
  )
)

public val Res.string.app_name: StringResource
  get() = CommonMainString0.app_name

/**
 * As with every string here, the empty qualifier set makes this the only variant, used for any
 * locale.
 */
internal fun init_app_name(): StringResource = StringResource(
  "string:app_name", "app_name",
  setOf(
    ResourceItem(setOf(), 
    "composeResources/brirodor.composeapp.generated.resources/values/strings.commonMain.cvr", 30, 28),
  )
)

public val Res.string.back: StringResource
  get() = CommonMainString0.back

internal fun init_back(): StringResource = StringResource(
  "string:back", "back",
  setOf(
    ResourceItem(setOf(), 
    "composeResources/brirodor.composeapp.generated.resources/values/strings.commonMain.cvr", 59, 20),
  )
)

public val Res.string.clear: StringResource
  get() = CommonMainString0.clear

internal fun init_clear(): StringResource = StringResource(
  "string:clear", "clear",
  setOf(
    ResourceItem(setOf(), 
    "composeResources/brirodor.composeapp.generated.resources/values/strings.commonMain.cvr", 80, 21),
  )
)

public val Res.string.error_msg: StringResource
  get() = CommonMainString0.error_msg

internal fun init_error_msg(): StringResource = StringResource(
  "string:error_msg", "error_msg",
  setOf(
    ResourceItem(setOf(), 
    "composeResources/brirodor.composeapp.generated.resources/values/strings.commonMain.cvr", 102, 53),
  )
)

public val Res.string.filter_by_date: StringResource
  get() = CommonMainString0.filter_by_date

internal fun init_filter_by_date(): StringResource = StringResource(
  "string:filter_by_date", "filter_by_date",
  setOf(
    ResourceItem(setOf(), 
    "composeResources/brirodor.composeapp.generated.resources/values/strings.commonMain.cvr", 156, 46),
  )
)

public val Res.string.info_screen: StringResource
  get() = CommonMainString0.info_screen

/**
 * At 699 bytes this is by far the longest slice, and not_found starts at 203 + 699 + 1 = 903.
 */
internal fun init_info_screen(): StringResource = StringResource(
  "string:info_screen", "info_screen",
  setOf(
    ResourceItem(setOf(), 
    "composeResources/brirodor.composeapp.generated.resources/values/strings.commonMain.cvr", 203, 699),
  )
)

public val Res.string.not_found: StringResource
  get() = CommonMainString0.not_found

internal fun init_not_found(): StringResource = StringResource(
  "string:not_found", "not_found",
  setOf(
    ResourceItem(setOf(), 
    "composeResources/brirodor.composeapp.generated.resources/values/strings.commonMain.cvr", 903, 57),
  )
)

public val Res.string.search: StringResource
  get() = CommonMainString0.search

/**
 * Last slice of the shared file, covering bytes 961 up to 961 + 26 = 987.
 */
internal fun init_search(): StringResource = StringResource(
  "string:search", "search",
  setOf(
    ResourceItem(setOf(), 
    "composeResources/brirodor.composeapp.generated.resources/values/strings.commonMain.cvr", 961, 26),
  )
)

/*
 * Defines the two drawable resources. The collector registers them by name for the lookup map,
 * each Res.drawable getter returns the cached value from CommonMainDrawable0, and each init
 * function builds the DrawableResource from its id and file path.
 */
@file:OptIn(InternalResourceApi::class)

package brirodor.composeapp.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  map.put("app_header", CommonMainDrawable0.app_header)
  map.put("compose_multiplatform", CommonMainDrawable0.compose_multiplatform)
}

public val Res.drawable.app_header: DrawableResource
  get() = CommonMainDrawable0.app_header

/**
 * One ResourceItem with no qualifiers, so this file serves every configuration; the -1 offset and
 * size mean the whole file is read rather than a slice.
 */
internal fun init_app_header(): DrawableResource = DrawableResource(
  "drawable:app_header",
  setOf(
    ResourceItem(setOf(), 
    "composeResources/brirodor.composeapp.generated.resources/drawable/app_header.webp", -1, -1),
  )
)

public val Res.drawable.compose_multiplatform: DrawableResource
  get() = CommonMainDrawable0.compose_multiplatform

/**
 * The name compose_multiplatform points to the hyphenated file compose-multiplatform.xml; callers
 * look it up by the id or name, never by the file name.
 */
internal fun init_compose_multiplatform(): DrawableResource = DrawableResource(
  "drawable:compose_multiplatform",
  setOf(
    ResourceItem(setOf(), 
    "composeResources/brirodor.composeapp.generated.resources/drawable/compose-multiplatform.xml", -1, -1),
  )
)

/*
 * Declares maps from name to every drawable, string, string array, plural and font resource on
 * Res, which each platform must supply as actual. Because they are under ExperimentalResourceApi,
 * each use must opt in.
 */
package brirodor.composeapp.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

@ExperimentalResourceApi
expect val Res.allDrawableResources: Map<String, DrawableResource>

@ExperimentalResourceApi
expect val Res.allStringResources: Map<String, StringResource>

@ExperimentalResourceApi
expect val Res.allStringArrayResources: Map<String, StringArrayResource>

@ExperimentalResourceApi
expect val Res.allPluralStringResources: Map<String, PluralStringResource>

@ExperimentalResourceApi
expect val Res.allFontResources: Map<String, FontResource>

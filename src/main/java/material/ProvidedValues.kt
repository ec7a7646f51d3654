@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package material

import androidx.compose.material.DropdownMenuPositionProvider
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupPositionProvider

/**
 * Places the dropdown's popup (Compose material's dropdown position provider) at the packed dp
 * offset (x in the high 32 bits, y in the low, as db.Offsets packs it), reporting the bounds it
 * computes to onPositionCalculated.
 */
class ProvidedValues(
    contentOffset: Long,
    density: Density,
    onPositionCalculated: (IntRect, IntRect) -> Unit,
) : PopupPositionProvider by DropdownMenuPositionProvider(
    DpOffset(Float.fromBits((contentOffset shr 32).toInt()).dp, Float.fromBits(contentOffset.toInt()).dp),
    density,
    onPositionCalculated,
)

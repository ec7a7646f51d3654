/*
 * Lays a draggable front sheet over a back layer using Material's BackdropScaffold, with an
 * optional app bar and a footer pinned to the bottom. BoxWithConstraints measures the available
 * height and keeps the first measurement in remembered state. A strategy chosen from the behavior
 * turns the current and first heights into the scaffold's peek and header heights. The same
 * strategy also decides whether drag gestures work and whether the front layer sticks. The private
 * Preview fills the front layer with a text field and a long column of rows.
 */
package com.drarivia.patternlib.compose.ui.components.underover

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.BackdropScaffold
import androidx.compose.material.BackdropValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.rememberBackdropScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.drarivia.patternlib.compose.ui.components.underover.strategy.HeightsState
import com.drarivia.patternlib.compose.ui.components.underover.strategy.UnderOverHeightStrategyFactory

/**
 * Sample screen: a black full-size container whose front layer is a green column holding an
 * editable field and numbered rows.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun Preview() {
    var text by remember {
        mutableStateOf(TextFieldValue(""))
    }
    // The controller can be null, so the Done action uses a safe call and simply does nothing when
    // it is absent.
    val keyboardController = LocalSoftwareKeyboardController.current
    UnderOver(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black, MaterialTheme.shapes.small),
        underContent = {},
        overContent = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Green, MaterialTheme.shapes.small)
            ) {
                TextField(
                    value = text,
                    onValueChange = { newText -> text = newText },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
                )
                // Fifty rows with 16dp gaps make the front layer tall, so its behaviour with long
                // content can be tried.
                repeat(50) {
                    Text(text = "$it", color = Color.Black)
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }
    )
}

/**
 * The back layer shows underContent and the front layer shows overContent. The stickyContent
 * lambda is drawn last, above both layers. The behavior argument selects the height strategy.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun UnderOver(
    modifier: Modifier = Modifier,
    underBackgroundColor: Color = Color.Yellow,
    overBackgroundColor: Color = Color.Yellow,
    behavior: UnderOverBehavior = UnderOverBehavior.SitBelowFold,
    appBar: (@Composable () -> Unit)? = null,
    underContent: @Composable () -> Unit,
    overContent: @Composable () -> Unit,
    stickyContent: @Composable () -> Unit = {},
) {
    // The value is remembered without keys, so changing behavior or resizing never resets the
    // captured first height.
    var heightState by remember<MutableState<UnderOverHeightState>> {
        mutableStateOf(UnderOverHeightState.Undefined)
    }
    BoxWithConstraints(
        modifier = modifier,
    ) {
        // The container height is captured once, on the first measurement
        if (heightState is UnderOverHeightState.Undefined) {
            // Only the first measured maxHeight is stored; later constraint changes, such as the
            // soft keyboard shrinking the box, still reach the strategy as currentAvailableHeight, but
            // stateAvailableHeight keeps the original value so the strategy can compare the two.
            heightState = UnderOverHeightState.Set(maxHeight)
        }
        // The strategy is looked up on every recomposition, so a new behavior value takes effect
        // at once.
        val strategy = UnderOverHeightStrategyFactory.get(behavior)
        // The Set value is assigned just above, so the first composition already reads it.
        // Example: first measured at 800dp, then the keyboard shrinks the box to 500dp, giving
        // HeightsState(currentAvailableHeight = 500dp, stateAvailableHeight = 800dp).
        val heights = strategy.calculateHeights(
            HeightsState(
                currentAvailableHeight = maxHeight,
                stateAvailableHeight = heightState.height
            )
        )

        val stickyToFrontLayer = strategy.stickyToFrontLayer
        // Starts Revealed, with the back layer shown and the front layer lowered. The state is
        // remembered, so the position the user drags to survives recomposition.
        val backdropScaffoldState = rememberBackdropScaffoldState(BackdropValue.Revealed)
        // Becomes peekHeight: how much of the back layer stays visible when the front layer is
        // raised.
        val minUnderHeight = heights.minUnderHeight
        // Becomes headerHeight: how much of the front layer stays visible when it is lowered.
        val minOverHeight = heights.minOverHeight
        // BackdropScaffold's appBar parameter is not nullable, so a missing app bar becomes an
        // empty composable.
        val appBarContent = appBar ?: {}
        val gesturesEnabled = strategy.gesturesEnabled

        // The caller's modifier is applied only to the enclosing BoxWithConstraints; the scaffold
        // fills the space that box provides.
        BackdropScaffold(
            appBar = appBarContent,
            backLayerContent = underContent,
            frontLayerContent = overContent,
            modifier = Modifier.fillMaxSize(),
            scaffoldState = backdropScaffoldState,
            gesturesEnabled = gesturesEnabled,
            peekHeight = minUnderHeight,
            headerHeight = minOverHeight,
            stickyFrontLayer = stickyToFrontLayer,
            backLayerBackgroundColor = underBackgroundColor,
            frontLayerShape = RoundedCornerShape(
                topStart = frontCornerRadius,
                topEnd = frontCornerRadius,
            ),
            frontLayerElevation = frontLayerElevation,
            frontLayerBackgroundColor = overBackgroundColor,
            frontLayerScrimColor = Color.Yellow,
        )

        // Sticky content pinned to the bottom, over a gradient into the front layer color
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(Brush.verticalGradient(listOf(Color.Blue, overBackgroundColor)))
                .align(Alignment.BottomCenter)
        ) {
            // Because this Box comes after the scaffold in the BoxWithConstraints scope, it is
            // drawn on top of the scaffold. It is aligned to the bottom centre. Its gradient runs
            // from blue at the top to the front layer colour at the bottom.
            stickyContent()
        }
    }
}

private val frontLayerElevation = 0.dp
/**
 * Only the front layer's two top corners use this radius.
 */
private val frontCornerRadius = 24.dp

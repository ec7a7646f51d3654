package com.drarivia.patternlib.compose.ui.components.rating

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import com.drarivia.patternlib.compose.R

private const val DEFAULT_STAR_NUMBERS = 5

/**
 *
 * This is a composable Rating widget that displays a row of stars (5 by default)
 *
 * @param modifier modifier applied to rating layout
 * @param style style applied to rating empty stars background style
 * @param onRatingChanged this function is called with the current rating and the clicked
 * star number when a star is clicked; by default it does nothing
 * @param maxRating define total stars will be drawn
 * @param starSize size and spacing of the stars
 * @param rating this value means how many filled stars will draw on screen
 * value - 0 means no filled star, 1 means will show one filled star,
 * a fractional part (for example 2.5) shows a half filled star after the filled ones
 *
 */
@Composable
fun RatingSelector(
    modifier: Modifier = Modifier,
    style: RatingBackgroundStyle = RatingBackgroundStyle.WHITE,
    onRatingChanged: (currentRating:Float, newRating: Float) -> Unit ={_,_ ->},
    maxRating: Int = DEFAULT_STAR_NUMBERS,
    starSize: StarSize = StarSize.MEDIUM,
    rating: Float = 0.0f
) {

    Row(
        modifier = modifier.testTag(RatingSelector.RatingRowTestTag),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A maxRating of zero or less draws no stars; a rating above maxRating just fills every
        // star.
        for (index in 0 until maxRating) {

            // Keyed on rating so the lambda is rebuilt and reports the current rating, not a stale
            // one from an earlier composition.
            val onStarClicked = remember(
                onRatingChanged,
                rating
            ) {
                {
                    // The new rating is always a whole number, the clicked star's 1-based
                    // position.
                    starNumber: Int -> onRatingChanged(rating, starNumber.toFloat())
                }
            }

            Star(
                style = style,
                size = starSize,
                rating = rating,
                starNumber = index + 1,
                onStarClicked
            )

            // Spacing goes only between stars, so a row of n stars has n-1 spacers.
            if(!isLastStar(index, maxRating)){
                Spacer(modifier = Modifier.width(width = starSize.space))
            }
        }
    }
}

@Composable
private fun Star(
    style: RatingBackgroundStyle,
    size: StarSize,
    rating: Float,
    starNumber: Int,
    onStarClicked: ((starNumber: Int) -> Unit)?
) {

    // Example: rating 2.5 gives stars 1-2 filled, star 3 half filled, stars 4-5 empty.
    val starStatus = resolveStarStatusByRating(rating, starNumber)
    val drawable = resolveStarDrawable(style, starStatus)

    Image(
        modifier = Modifier
            .width(size.width)
            .height(size.height)
            .testTag(RatingSelector.StarPrefixTestTag + starNumber)
            .clickable(
                interactionSource = remember {
                    MutableInteractionSource()
                },
                indication = null,
                enabled = onStarClicked != null,
                onClick = remember(onStarClicked, starNumber){ { onStarClicked?.invoke(starNumber) } }
            ),
        painter = painterResource(id = drawable),
        contentDescription = null
    )
}

@Composable
private fun Preview() {
    RatingSelector()
}

private fun resolveStarDrawable(ratingStyle: RatingBackgroundStyle, starStatus: StarStatus): Int {
    return when (starStatus) {
        StarStatus.FILLED -> R.drawable.ic_star_filled
        StarStatus.EMPTY -> getEmptyDrawable(ratingStyle)
        StarStatus.HALF_FILLED -> getHalfFilledDrawable(ratingStyle)
    }
}

private fun getHalfFilledDrawable(ratingStyle: RatingBackgroundStyle) =
    if (ratingStyle == RatingBackgroundStyle.GRAY) {
        R.drawable.ic_star_half_gray
    } else {
        R.drawable.ic_start_half
    }

private fun getEmptyDrawable(ratingStyle: RatingBackgroundStyle) =
    if (ratingStyle == RatingBackgroundStyle.GRAY) {
        R.drawable.ic_star_empty_gray
    } else {
        R.drawable.ic_star_empty
    }

private fun resolveStarStatusByRating(rating: Float, currentStar: Int): StarStatus {
    return when {
        // Star 3 with rating 3.0 or more is filled.
        rating >= currentStar -> {
            /**
             * If rating is higher or equal than currentStar, means we need to
             * show a fully filled star in this position.
             */
            StarStatus.FILLED
        }
        // Star 3 with rating 2.0 or less is empty, since the gap is at least 1.
        currentStar - rating >= 1 -> {
            /**
             * We calculate the difference between currentStar and rating.
             * If this difference is equal or higher than 1 means that we need to show
             * an empty star in this position.
             */
            StarStatus.EMPTY
        }
        else -> {
            /**
             * If none of the above conditions is true, it means that the difference between
             * currentStar and rating is lower than 1 and higher than 0. This means that we need
             * to show half a star in this position.
             */
            StarStatus.HALF_FILLED
        }
    }
}

/**
 * Assumes index runs from 0 to numberOfStars - 1.
 */
private fun isLastStar(index: Int, numberOfStars: Int): Boolean {
    return index == (numberOfStars - 1)
}

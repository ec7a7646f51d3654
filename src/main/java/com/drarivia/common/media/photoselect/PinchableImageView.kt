/*
 * Shows a bitmap that the user pans with one finger and zooms and rotates with two, then animates
 * it back toward covering the view on release. Each touch event changes a working matrix, which is
 * written to the image matrix at the end of the event. On ACTION_UP, animateFit compares the
 * bitmap's outline in view space with the view bounds and animates a shift, and sometimes a scale,
 * to close the gap. The bitmap corners, view bounds and scale limits that fitting and zooming read
 * are set by the layoutBitmap step that setImageBitmap posts. rotateTo rotates from outside and
 * needs updateBaseScale to have captured the scale first.
 */
package com.drarivia.common.media.photoselect

import analytics3.EventTracker
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.OvershootInterpolator
import com.drarivia.patternlib.PatternLibColors
import com.drarivia.patternlib.ProgressListener
import app.media.photo.Polygon
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import app.res.AdditionalPetType
import roundedimage.RoundedImageAttrs
import roundedimage.RoundedImageView
import app.camera.AppUtils
import util.UiHelpers

class PinchableImageView(context: Context, attrs: AttributeSet) : RoundedImageView(context, attrs, 0) {

  /**
   * Pointer ids of the first and second finger. The value -1 means no pointer, and it disables the
   * rotation branch of onTouchEvent.
   */
  private var activePointerId: Int = 0
  private var secondPointerId: Int = 0
  /**
   * Angle of the line between the fingers at the last move. 0 means no baseline yet, so the first
   * two-finger move only records the angle.
   */
  private var lastAngle: Float = 0.toFloat()
  private var rotationListener: ProgressListener? = null
  private var rotationDegrees: Float = 0.toFloat()
  lateinit var imageBitmap: Bitmap
    private set
  /**
   * These flags are set during a gesture and cleared on ACTION_UP after each one is reported once.
   */
  private var panned: Boolean = false
  private var zoomed: Boolean = false
  private var rotated: Boolean = false
  /**
   * True while the fit animation runs. onTouchEvent ignores input during that time, so a gesture
   * cannot fight the animator over the matrix.
   */
  private var animating: Boolean = false

  /**
   * Working matrix. It is copied from imageMatrix at ACTION_DOWN and in rotateTo, changed in
   * place, then assigned back. matrixPolygon maps through this matrix, not through imageMatrix.
   */
  private val matrix = Matrix()
  private val dragMode = 1
  private val zoomMode = 2
  private var mode: Int = 0
  private val startPoint = PointF()
  private val midPoint = PointF()
  /**
   * Finger distance at the last accepted zoom step. Each step scales by the ratio of the new
   * distance to this one.
   */
  private var lastSpacing: Float = 1.toFloat()
  private var initialScale: Float = 1.toFloat()
  private var maxScale: Float = 1.toFloat()
  private var baseScale: Float = 1.toFloat()
  /**
   * Bitmap corners as x,y pairs, indexed by MX1..MY4 and filled by layoutBitmap.
   */
  private var matrixValues: FloatArray = FloatArray(8)

  /**
   * The view bounds as a rectangle, set by layoutBitmap. animateFit tests the image outline
   * against these corners.
   */
  private var innerPolygon: Polygon

  private val rotationCoefficient: Double
    get() {
      // Returns sin(a)+cos(a), where a is |rotationDegrees| mod 90. This is how much a square must
      // grow to still cover its own frame when turned by a. At 0° it is 1, at 45° about 1.414, and
      // at 90° it is 1 again because of the mod.
      return Math.sin(Math.toRadians((Math.abs(rotationDegrees) % 90).toDouble())) + Math.cos(
          Math.toRadians((Math.abs(rotationDegrees) % 90).toDouble()))
    }

  private val scale: Float
    get() {
      val values = FloatArray(9)
      imageMatrix.getValues(values)

      // Takes the length of the matrix's first column, which gives the zoom whatever the rotation:
      // scale s turned by θ gives s·cosθ and s·sinθ, whose hypotenuse is s. It reads imageMatrix,
      // so during a move it reflects the previous event.
      return Math.sqrt((values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X] + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]).toDouble())
          .toFloat()
    }

  /**
   * Smallest scale that still covers the view at the current angle. For example, initialScale 0.5
   * at 45° gives about 0.707.
   */
  private val minimumScale: Float
    get() = (initialScale * rotationCoefficient).toFloat()

  private val matrixPolygon: Polygon
    get() {
      val transformed = FloatArray(8)
      // Maps the bitmap corners into view coordinates through the working matrix and rounds them
      // to whole pixels. The order is top-left, top-right, bottom-right, bottom-left.
      matrix.mapPoints(transformed, matrixValues)

      val matrixEdges = ArrayList<Point>()
      matrixEdges.add(
          Point(transformed[MX1].roundToInt(), transformed[MY1].roundToInt()))
      matrixEdges.add(
          Point(transformed[MX2].roundToInt(), transformed[MY2].roundToInt()))
      matrixEdges.add(
          Point(transformed[MX3].roundToInt(), transformed[MY3].roundToInt()))
      matrixEdges.add(
          Point(transformed[MX4].roundToInt(), transformed[MY4].roundToInt()))

      return Polygon(matrixEdges)
    }

  /**
   * Image view with intended behavior for photo rotation.
   * When rotated to any angle, scale comes into action to fill the whole view.
   * [rotationCoefficient] is used to determine the scale for the current angle.
   */
  init {

    innerPolygon = Polygon(ArrayList())
    MNEED_RADIUS = 0
    MSCALE_TYPE = ScaleType.FIT_CENTER
    mLeftTopCornerRadius = 0.toFloat()
    mCornerRadii = floatArrayOf(
        0.toFloat(), 0.toFloat(),
        0.toFloat(), 0.toFloat(),
        0.toFloat(), 0.toFloat(),
        0.toFloat(), 0.toFloat()
    )
    mBorderWidth = 0.toFloat()
    mBorderColor = ColorStateList.valueOf(Color.BLACK)
    mOval = false

    val a = context.obtainStyledAttributes(attrs, RoundedImageAttrs.SelectableRoundedImageView, 0, 0)
    val index = a.getInt(RoundedImageAttrs.SelectableRoundedImageView_android_scaleType, -1)
    if (index >= 0) {
      // Maps the XML enum index to a scale type. -1 means the attribute is absent, so FIT_CENTER
      // stays.
      scaleType = RoundedImageView.MSCALE_TYPES[index]
    }

    val radius = a.getDimensionPixelSize(RoundedImageAttrs.SelectableRoundedImageView_sriv_left_top_corner_radius, 0).toFloat()
    mLeftTopCornerRadius = radius
    val rightTopRadius = a.getDimensionPixelSize(RoundedImageAttrs.SelectableRoundedImageView_sriv_right_top_corner_radius, 0).toFloat()
    val leftBottomRadius = a.getDimensionPixelSize(RoundedImageAttrs.SelectableRoundedImageView_sriv_left_bottom_corner_radius, 0).toFloat()
    val rightBottomRadius = a.getDimensionPixelSize(RoundedImageAttrs.SelectableRoundedImageView_sriv_right_bottom_corner_radius, 0).toFloat()

    // Negative radii or a negative border width from XML abort construction.
    if (radius < 0 || rightTopRadius < 0 || leftBottomRadius < 0 || rightBottomRadius < 0) {
      throw IllegalArgumentException("radius values cannot be negative.")
    }
    // One x and y radius pair per corner, in the order left-top, right-top, right-bottom,
    // left-bottom.
    mCornerRadii = floatArrayOf(
        radius,
        radius,
        rightTopRadius,
        rightTopRadius,
        rightBottomRadius,
        rightBottomRadius,
        leftBottomRadius,
        leftBottomRadius
    )
    mBorderWidth = a.getDimensionPixelSize(RoundedImageAttrs.SelectableRoundedImageView_sriv_border_width, 0).toFloat()
    if (mBorderWidth < 0) {
      throw IllegalArgumentException("border width cannot be negative.")
    }
    mBorderColor = a.getColorStateList(RoundedImageAttrs.SelectableRoundedImageView_sriv_border_color)
    if (mBorderColor == null) {
      mBorderColor = ColorStateList.valueOf(Color.BLACK)
    }

    mOval = a.getBoolean(RoundedImageAttrs.SelectableRoundedImageView_sriv_oval, false)

    a.recycle()

    updated()
  }

  /**
   * Rotates view. Scale factor is taken into account too.
   */
  fun rotateTo(angle: Float) {
    // MATRIX scale type makes the view use the assigned imageMatrix instead of computing its own
    // fit.
    scaleType = ScaleType.MATRIX
    matrix.set(imageMatrix)
    // Rotates only by the difference from the stored angle, about the view center. A repeated call
    // with the same angle adds no rotation.
    matrix.postRotate(angle - rotationDegrees, (width / 2).toFloat(), (height / 2).toFloat())
    imageMatrix = matrix

    rotationDegrees = angle

    val currentScale = scale
    // Brings the total scale to baseScale times the cover factor of the new angle. Example:
    // baseScale 2, angle 45 and current scale 2 give toScale about 1.414, ending near 2.83.
    val toScale = (baseScale * rotationCoefficient / currentScale).toFloat()
    matrix.postScale(toScale, toScale, (width / 2).toFloat(), (height / 2).toFloat())
    imageMatrix = matrix
  }

  /**
   * Base scale is used by [rotateTo].
   * Model is following - endScale = baseScale * coefficient
   */
  fun updateBaseScale() {
    val values = FloatArray(9)
    imageMatrix.getValues(values)
    baseScale = Math.sqrt((values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X] + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]).toDouble())
        .toFloat()
    // Divides out the cover factor of the current angle, so scale 2.83 at 45° stores about 2. Call
    // this before rotateTo so earlier scaling is not compounded.
    baseScale = (baseScale / rotationCoefficient).toFloat()
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    if (animating) {
      return true
    }
    scaleType = ScaleType.MATRIX
    when (event.action and MotionEvent.ACTION_MASK) {
      MotionEvent.ACTION_DOWN -> {
        // Starts from the displayed matrix, so changes made by rotateTo or the fit animation are
        // kept.
        matrix.set(imageMatrix)
        startPoint.set(event.x, event.y)
        mode = dragMode
        activePointerId = event.getPointerId(event.actionIndex)
        // Shows a grid overlay while a finger is down. ACTION_UP replaces it with a transparent
        // drawable.
        foreground = context.getDrawable(AdditionalPetType.grid)
      }
      MotionEvent.ACTION_UP -> {
        if (panned) {
          EventTracker.getInstance()
              .trackEventWithParams("Photo edited", hashMapOf<String, Any>("action" to "panned"))
          panned = false
        }
        if (zoomed) {
          EventTracker.getInstance()
              .trackEventWithParams("Photo edited", hashMapOf<String, Any>("action" to "zoomed"))
          zoomed = false
        }
        if (rotated) {
          EventTracker.getInstance()
              .trackEventWithParams("Photo edited", hashMapOf<String, Any>("action" to "rotated"))
          rotated = false
        }
        mode = 0
        activePointerId = -1
        lastAngle = 0f
        foreground = context.getDrawable(PatternLibColors.transparent)
        // Posted, so the fit runs after this event's matrix has been applied.
        post { animateFit(this) }
      }
      MotionEvent.ACTION_POINTER_DOWN -> {
        // Zoom starts only if pointers 0 and 1 are more than 5 px apart. This keeps later ratios
        // from dividing by a tiny distance. The midpoint stays fixed as the zoom and rotation
        // pivot for the gesture.
        lastSpacing = spacing(event)
        if (lastSpacing > 5f) {
          midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2)
          mode = zoomMode
        }
        secondPointerId = event.getPointerId(event.actionIndex)
      }
      MotionEvent.ACTION_POINTER_UP -> {
        // After either finger lifts, moves do nothing until the next ACTION_DOWN, because mode
        // stays 0.
        mode = 0
        secondPointerId = -1
        lastAngle = 0f
      }
      MotionEvent.ACTION_MOVE -> {
        if (mode == dragMode || mode == zoomMode) {
          // Pans by how far the first pointer moved since the last event. This also runs in zoom
          // mode, so two-finger gestures move the image too.
          matrix.postTranslate(event.x - startPoint.x, event.y - startPoint.y)
          startPoint.set(event.x, event.y)
          panned = true
        }
        if (mode == zoomMode) {
          val spacing = spacing(event)

          if (spacing > 5f) {
            // Ratio of the current to the previous finger distance, e.g. 150 px after 100 px gives
            // 1.5. A step that would reach maxScale is dropped and lastSpacing is kept, so the
            // next step is compared with the last accepted distance.
            val scale = spacing / lastSpacing
            if (scale * this.scale < maxScale) {
              matrix.postScale(scale, scale, midPoint.x, midPoint.y)
              lastSpacing = spacing
            }
          }
          zoomed = true
        }
        if (activePointerId != -1 && secondPointerId != -1 && mode == zoomMode) {
          val x1 = event.getX(event.findPointerIndex(activePointerId))
          val y1 = event.getY(event.findPointerIndex(activePointerId))
          val x2 = event.getX(event.findPointerIndex(secondPointerId))
          val y2 = event.getY(event.findPointerIndex(secondPointerId))

          val angle = Math.toDegrees(Math.atan2((y1 - y2).toDouble(), (x1 - x2).toDouble())).toFloat()

          if (lastAngle == 0f) {
            lastAngle = angle
          } else {
            val rotate = angle - lastAngle
            var adjustedRotate = rotate
            // Rewraps a delta that jumped across ±180. From 170 to -175 the raw delta is -345, and
            // -345 % 180 + 180 gives the real turn of 15.
            if (rotate > 180) {
              adjustedRotate = rotate % 180 - 180
            } else if (rotate < -180) {
              adjustedRotate = rotate % 180 + 180
            }

            rotationDegrees += adjustedRotate
            // Wraps the total back into range, e.g. 175 + 10 = 185 becomes 185 % 180 - 180 = -175.
            if (rotationDegrees > 180) {
              rotationDegrees %= 180
              rotationDegrees -= 180
            } else if (rotationDegrees < -180) {
              rotationDegrees %= 180
              rotationDegrees += 180
            }
            matrix.postRotate(adjustedRotate, midPoint.x, midPoint.y)
            if (rotationListener != null) {
              rotationListener!!.onProgress(rotationDegrees)
            }

            lastAngle = angle
          }
          rotated = true
        }
      }

    }

    imageMatrix = matrix
    return true
  }

  /**
   * Copies the bitmap and, once posted, records the image corner points and the view bounds.
   * From then on the corner points are mapped manually with the common scale and rotation matrix.
   */
  override fun setImageBitmap(bitmap: Bitmap) {
    // Draws into a new bitmap of the same size and config that is first cleared to transparent.
    // The view therefore holds its own copy, exposed as imageBitmap.
    imageBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config)
    val canvas = Canvas(imageBitmap)
    canvas.drawColor(0)
    canvas.drawBitmap(bitmap, 0f, 0f, null)
    super.setImageBitmap(imageBitmap)

    // Posted, so layoutBitmap reads the view size and the fitted scale after this call returns.
    post { postLayout(this) }
  }

  fun setRotationListener(rotationGestureListener: ProgressListener) {
    rotationListener = rotationGestureListener
    // Also resets both pointer ids to -1, which the rotation branch of onTouchEvent checks.
    secondPointerId = -1
    activePointerId = -1
  }

  companion object {

    const val MX1 = 0
    const val MX2 = 2
    const val MX3 = 4
    const val MX4 = 6
    const val MY1 = 1
    const val MY2 = 3
    const val MY3 = 5
    const val MY4 = 7

    fun postLayout(view: PinchableImageView) {
      layoutBitmap(view)
    }

    fun animateFit(view: PinchableImageView) {
      val imagePolygon = view.matrixPolygon
      val cropPolygon = view.innerPolygon

      val polygonRevolver = ArrayList<Point>()

      var needXShift = 0.toFloat()
      var needYShift = 0.toFloat()
      // Works on a copy of the outline, so shifts can be tried without changing the matrix. Only
      // the totals are applied.
      for (point in imagePolygon.points) {
        polygonRevolver.add(Point(point.x, point.y))
      }

      var completeXShift = 0.toFloat()
      var completeYShift = 0.toFloat()
      val iterations = 100
      // Shifts a copy of the image polygon alternately along x and y until the view corners lie inside it.
      for (i in 0 until iterations) {

        // Handles each view corner that Polygon.findCrossingEdge pairs with an edge. Corners with
        // no edge, or lying on an edge endpoint, are skipped.
        for (point in cropPolygon.points) {
          val edge = Polygon.findCrossingEdge(point, polygonRevolver) ?: continue
          val start = edge.start
          val end = edge.end
          if (start == point || end == point) {
            continue
          }
          val longEdge = Polygon.distance(start, end)
          val xSide = Polygon.distance(point, start)
          val ySide = Polygon.distance(point, end)

          // A corner lies on an edge when its distances to the two ends add up to the edge length:
          // on a 10 px edge, distances 4 and 6 mean it is on it. Otherwise the copy is moved so
          // that the edge passes through the corner.
          if ((xSide + ySide).roundToLong() != longEdge.roundToLong()) {
            // Even passes shift along x and odd passes along y. Each shift is the gap between the
            // corner and the edge point found along that axis, and it is added to the running
            // totals.
            val subIteration = i % 2
            if (subIteration == 0 && Polygon.findCrossingEdge(point, polygonRevolver) != null) {
              // 1 projects along the x axis
              val projection = edge.intersectWithAxis(point, 1)

              needXShift = (point.x - projection.x).toFloat()
              for (x1 in polygonRevolver) {
                x1.x += needXShift.toInt()
              }
              completeXShift += needXShift
            }

            if (subIteration != 0 && Polygon.findCrossingEdge(point, polygonRevolver) != null) {
              // 2 projects along the y axis
              val projection = edge.intersectWithAxis(point, 2)

              needYShift = (point.y - projection.y).toFloat()
              for (y1 in polygonRevolver) {
                y1.y += needYShift.toInt()
              }
              completeYShift += needYShift
            }
          }
        }
      }

      // No total shift means no animation.
      if (completeXShift == 0f && completeYShift == 0f) {
        return
      }

      var innerScale = view.minimumScale / view.scale
      val shiftX: Int
      val shiftY: Int
      // If the image is already above the minimum scale, or exactly at it with a right-angle
      // rotation, only the total shift is animated. Otherwise the image is moved onto the view
      // centroid and scaled during the animation.
      if (innerScale < 1 || innerScale == 1f && view.rotationDegrees % 90 == 0f) {
        innerScale = 1f

        shiftX = completeXShift.toInt()
        shiftY = completeYShift.toInt()
      } else {
        shiftX = view.innerPolygon.centroid().x - imagePolygon.centroid().x
        shiftY = view.innerPolygon.centroid().y - imagePolygon.centroid().y
      }

      val matrix = view.matrix
      val xShift = shiftX.toFloat()
      val yShift = shiftY.toFloat()
      val initialScale = view.scale
      var extShiftX = 0f
      var extShiftY = 0f
      val animator = ValueAnimator.ofFloat(0f, 1f)
      animator.duration = 300
      animator.interpolator = OvershootInterpolator()
      view.animating = true
      // Runs once per frame. OvershootInterpolator pushes progress past 1 and then back to 1.
      animator.addUpdateListener { animation ->
        val i = animation.animatedValue as Float
        if (innerScale > 1) {
          val tempPoly = view.matrixPolygon
          // Computes this frame's target scale from UiHelpers.lerp between minimumScale and the
          // starting scale. It is applied relative to the current scale, about the current image
          // centroid.
          val endScale = UiHelpers.lerp(view.minimumScale, initialScale, i, initialScale)
          val scale = endScale / view.scale
          matrix.postScale(scale, scale, tempPoly.centroid().x.toFloat(), tempPoly.centroid().y.toFloat())
        }
        // Applies only the part of the shift not yet applied, so the total translation equals
        // shift times progress. With shift 40 and progress 0.5 then 1, the steps are 20 and 20.
        val xOffset = xShift * i - extShiftX
        val yOffset = yShift * i - extShiftY
        matrix.postTranslate(xOffset, yOffset)
        extShiftX = xShift * i
        extShiftY = yShift * i
        view.imageMatrix = matrix
        if (i == 1.0f) {
          view.animating = false
        }
      }
      animator.start()
    }

    fun spacing(event: MotionEvent): Float {
      // Distance between pointers 0 and 1, so the event must carry at least two pointers.
      val x = event.getX(0) - event.getX(1)
      val y = event.getY(0) - event.getY(1)
      return Math.sqrt((x * x + y * y).toDouble()).toFloat()
    }

    private fun layoutBitmap(image: PinchableImageView) {

      val imageTemplate = image.imageBitmap
      val canvasTemplate = Point(image.width, image.height)

      val displayedImageWidth = imageTemplate.width
      val displayedImageHeight = imageTemplate.height

      val screenLength = canvasTemplate.x
      val screenHeight = canvasTemplate.y

      // Records the scale that the fitting scale type gave this view as the baseline for
      // minimumScale.
      image.initialScale = image.scale
      // Zoom cap proportional to bitmap width, e.g. scale 0.5 on a 1280 px bitmap gives 2.0.
      image.maxScale = (image.scale * image.imageBitmap.width / 320f)

      // Bitmap corners in bitmap pixels, clockwise from the origin, later mapped by matrixPolygon.
      image.matrixValues = floatArrayOf(
          0f, 0f,
          displayedImageWidth.toFloat(), 0f,
          displayedImageWidth.toFloat(), displayedImageHeight.toFloat(),
          0f, displayedImageHeight.toFloat()
      )

      val bounds = ArrayList<Point>()
      bounds.add(Point(0, 0))
      bounds.add(Point(screenLength, 0))
      bounds.add(Point(screenLength, screenHeight))
      bounds.add(Point(0, screenHeight))
      image.innerPolygon = Polygon(AppUtils.toArrayList(*bounds.toTypedArray()))
    }
  }
}

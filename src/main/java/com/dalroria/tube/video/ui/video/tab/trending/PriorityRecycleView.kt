/*
 * Stops ancestor views from intercepting touches aimed at this list, so it keeps its scroll
 * gestures when nested inside another scrolling container.
 */
package com.dalroria.tube.video.ui.video.tab.trending

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

class PriorityRecycleView : RecyclerView {

  constructor(context: Context) : super(context) {
    setup()
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    setup()
  }

  constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
    context, attrs, defStyle
  ) {
    setup()
  }

  private fun setup() {
  }

  override fun dispatchTouchEvent(e: MotionEvent?): Boolean {
    // Keep the parent from stealing touch events while this list is being scrolled
    parent.requestDisallowInterceptTouchEvent(true)
    // The request is repeated on every event, including ACTION_DOWN, where a parent ViewGroup
    // clears the flag at the start of each gesture.
    return super.dispatchTouchEvent(e)
  }

}

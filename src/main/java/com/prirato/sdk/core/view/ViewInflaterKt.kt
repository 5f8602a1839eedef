/*
 * Inflates a layout using this ViewGroup's layout params without attaching the view to it.
 */
package com.prirato.sdk.core.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

fun ViewGroup.inflate2(layoutId: Int): View =
    LayoutInflater.from(context).inflate(layoutId, this, false)

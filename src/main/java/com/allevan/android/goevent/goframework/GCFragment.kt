package com.allevan.android.goevent.goframework

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.allevan.wireless.R

/**
 * The app's screen base.
 */
open class GCFragment : Fragment() {

    /**
     * Shows the fragment, with the bundle as its arguments, in the screen container, on the back
     * stack under the class name.
     */
    fun startFragment(fragment: GCFragment, fragmentClass: Class<out GCFragment>, bundle: Bundle?) {
        fragment.arguments = bundle
        requireActivity().supportFragmentManager.beginTransaction()
                .replace(R.id.fragment, fragment, fragmentClass.name)
                .addToBackStack(fragmentClass.name)
                .commit()
    }

    /**
     * A screen of text lines, one under the other; a click on line i calls onClick(i).
     */
    protected fun textLines(lines: List<String>, onClick: ((Int) -> Unit)? = null): View =
            LinearLayout(requireContext()).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(32, 32, 32, 32)
                lines.forEachIndexed { index, line ->
                    addView(TextView(context).apply {
                        text = line
                        textSize = 18f
                        setPadding(0, 16, 0, 16)
                        onClick?.let { click -> setOnClickListener { click(index) } }
                    })
                }
            }
}

/*
 * Builds and manages a toolbar header laid out in one RelativeLayout: a navigation button pinned
 * left, an optional view beside it, a centre slot, and an optional view and button on the right.
 * The constructor wires everything once and installs the toolbar as the activity's support action
 * bar. Later calls swap views in and out of the same rootLayout and rely on fixed view ids for
 * RelativeLayout anchoring. overrideLeftButton temporarily replaces the left button, and
 * restoreLeftButton puts it back; both share originalLeftButton and tempLeftButton. A separate
 * star view lives in the window's decor view, so animateFavoriteStar can play over the whole
 * screen.
 */
package com.allevan.android.goevent.root.mobile.menubar

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.allevan.android.goevent.gcframework.drawable.ThemedDrawable
import com.allevan.android.goevent.gcframework.util.StatusBarUtils
import com.allevan.android.goevent.gcframework.view.animation.AnimationListenerAdapter
import com.allevan.android.goevent.gcframework.widget.PopupDisplayHelper
import com.allevan.android.goevent.goframework.manager.GOLocaleManager
import com.allevan.android.goevent.goframework.manager.ImageManager
import com.allevan.android.goevent.goframework.manager.LocalizedStrings
import com.allevan.android.goevent.goframework.manager.ThemeManager
import com.allevan.android.goevent.goframework.util.UrlHandler
import com.allevan.android.goevent.goframework.widget.MenuBarBackgroundDrawable
import com.allevan.android.goevent.root.mobile.MainMobileActivity
import com.allevan.wireless.R

import java.util.Locale

/**
 * Both constructor buttons are optional. When given, they take the ids leftmenu_button and
 * rightmenu_button, which the centre slot and side views anchor to. showCustomRightButton matters
 * only when the localized link string is non-empty.
 */
class MenuBar(private val activity: AppCompatActivity, leftButton: ImageView?, rightButton: ImageView?, showCustomRightButton: Boolean) {
    private val toolbar: Toolbar = activity.findViewById(R.id.toolbar)
    private var leftMenuIcon: ThemedDrawable
    private var leftArrowIcon: ThemedDrawable
    private var centerViewLayout: LinearLayout
    private var rootLayout: RelativeLayout
    /**
     * Raw pixel value, added to the centre slot's side margins.
     */
    private val defaultMargin = 10

    private var whatsOnButton: ImageView? = null
    private var favoriteStarView: ImageView? = null
    private var rightView: ImageView? = null
    /**
     * leftView and rightView are extra views beside the buttons, identified by menubar_left_button
     * and menubar_right_button.
     */
    private var leftView: View? = null
    private var leftButton: View? = null
    private var rightButton: View? = null
    private var defaultRightButton: ImageView? = null
    /**
     * Set only while an override is active: originalLeftButton holds the button to bring back, and
     * tempLeftButton holds the replacement now shown.
     */
    private var originalLeftButton: View? = null
    private var tempLeftButton: View? = null

    // Removes the child holding the given id if the view is already present, otherwise appends the view
    private fun toggleViewInContainer(view: View, id: Int, params: RelativeLayout.LayoutParams) {
        view.layoutParams = params
        // A result of -1 means the view is not a child of rootLayout.
        val indexOfChild = rootLayout.indexOfChild(view)

        if (indexOfChild != -1) {
            // Looks the index up by id through the toolbar, so it finds whichever child currently
            // owns that id.
            val index = findChildIndexById(id)
            rootLayout.removeViewAt(index)
        }
        else {
            // indexOfChild is -1 on this branch, and addView with index -1 appends at the end.
            rootLayout.addView(view, indexOfChild)
        }
    }

    private fun findChildIndexById(id: Int): Int {
        // toolbar.findViewById searches the whole toolbar tree, which includes rootLayout's
        // children; indexOfChild gives -1 if the found view is not a direct child of rootLayout.
        return rootLayout.indexOfChild(toolbar.findViewById(id))
    }

    init {
        // create left menu icon
        leftMenuIcon = ThemedDrawable(activity, "menubar_button_leftmenu", "menubar_global")

        // create left arrow icon
        leftArrowIcon = ThemedDrawable(activity, "menubar_button_leftarrow", "menubar_global")

        // create the centered view placeholder
        centerViewLayout = LinearLayout(activity).apply {
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
            id = R.id.menubar_center_view
            this.orientation = LinearLayout.HORIZONTAL
        }

        rootLayout = RelativeLayout(activity).apply {
            layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            )
        }

        // set the toolbar
        activity.setSupportActionBar(toolbar)

        // add left button if needed
        if (leftButton != null) {
            setLeftButton(leftButton)

            if (this.getLeftButton() != null) {
                // The id leftmenu_button is what the centre slot's RIGHT_OF rule and setLeftView's
                // RIGHT_OF rule anchor to.
                getLeftButton()?.id = R.id.leftmenu_button
            }
            if (this.getLeftButton() != null) {
                val params = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                )
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE)
                getLeftButton()?.layoutParams = params
            }
            rootLayout.addView(getLeftButton())
        }

        val centerViewLayoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        )

        if (this.leftButton is ImageView) {
            // manage margin when left button
            val image = (this.leftButton as ImageView).drawable as? BitmapDrawable
            // Only a BitmapDrawable reports a width here; any other drawable, or none, counts as 0
            // and leaves just defaultMargin.
            val width = image?.bitmap?.width ?: 0
            val margin = ((width * 1.5).toInt())
            // Example: a 40 px wide bitmap gives 40 * 1.5 = 60, so the margins are 70 px on both
            // sides; the right margin mirrors the left so the centred content stays centred.
            centerViewLayoutParams.setMargins((defaultMargin + margin), 0, (defaultMargin + margin), 0)
        }

        centerViewLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.leftmenu_button)
        centerViewLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.rightmenu_button)
        centerViewLayout.layoutParams = centerViewLayoutParams
        // INVISIBLE rather than GONE keeps the slot laid out; setCenterView makes it visible once
        // it has content.
        centerViewLayout.visibility = View.INVISIBLE
        centerViewLayout.gravity = Gravity.CENTER

        rootLayout.addView(centerViewLayout)

        if (rightButton != null) {
            setRightButton(rightButton)
            // setRightView and the centre slot's LEFT_OF rule anchor to this id.
            rightButton.id = R.id.rightmenu_button

            val params = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
            )
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
            rightButton.layoutParams = params

            rootLayout.addView(rightButton)
        }

        // add the main header
        toolbar.addView(rootLayout)

        // manage background
        activity.supportActionBar?.setBackgroundDrawable(
                MenuBarBackgroundDrawable(
                        ImageManager.getInstance(activity).getColor(
                                "menubar_background"
                        ),
                        activity.resources.getDimensionPixelSize(
                                R.dimen.ios_status_bar_size
                        )
                )
        )

        // add a view to animate the favorite icon
        if (favoriteStarView == null) {
            // favoriteStarView is still null when init runs, so this branch always inflates.
            // Passing the decor view as parent with attachToRoot false gives the star FrameLayout
            // params, which the cast below relies on.
            favoriteStarView = LayoutInflater.from(activity).inflate(R.layout.menubar_favorite_star, activity.window.decorView as ViewGroup, false) as ImageView
            favoriteStarView?.let { favoriteStar ->
                favoriteStar.setImageDrawable(
                        ImageManager.getInstance(
                                activity
                        ).getThemedDrawable(
                                "menubar_button_rightmenu_star", "menubar_global", "menubar_global"
                        )
                )
                favoriteStar.visibility = View.GONE

                val layoutParams = favoriteStar.layoutParams as FrameLayout.LayoutParams
                // Shifts the star down by the status bar height so it is not drawn under the
                // status bar.
                layoutParams.topMargin += StatusBarUtils.getStatusBarHeight(activity)
            }
            (activity.window.decorView as ViewGroup).addView(favoriteStarView)
        }

        val link = LocalizedStrings.getInstance(activity).getString(100203)
        // An empty link string leaves the right view unset.
        if (link.isNotEmpty() && showCustomRightButton) {
            val imageView = ImageView(activity)
            imageView.setImageDrawable(
                    ThemedDrawable(
                            activity,
                            "menubar_button_header_right",
                            "menubar_global"
                    )
            )
            imageView.setOnClickListener {
                UrlHandler().openUrl(activity, link)
            }
            // Goes through setRightView, so the view gets menubar_right_button and sits left of
            // the right button, or against the parent's right edge when there is no right button.
            setRightView(imageView)
        }
    }

    fun setLeftView(view: View?) {
        // Setting the same view again does nothing; passing null removes the current left view and
        // clears the field.
        if (view != leftView) {
            view?.id = R.id.menubar_left_button

            val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT)

            // With no left button, the view takes the left edge itself; otherwise it sits right of
            // leftmenu_button.
            val anchorOnLeft = leftButton == null
            when {
                anchorOnLeft -> params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE)
                !anchorOnLeft -> params.addRule(RelativeLayout.RIGHT_OF, R.id.leftmenu_button)
            }
            // The previous left view leaves the header first, so only one child holds the id.
            rootLayout.removeView(leftView)
            view?.let {
                // The old view is already removed, so the new view is normally appended. If it is
                // already a child of rootLayout, toggleViewInContainer instead removes the child
                // that owns the id.
                toggleViewInContainer(it, R.id.menubar_left_button, params)
            }
            leftView = view
        }
    }

    fun setRightView(view: ImageView?) {
        // Mirrors setLeftView: the current view is a no-op. The view goes left of rightmenu_button
        // when a right button exists, and against the parent's right edge otherwise.
        if (view != rightView) {
            view?.id = R.id.menubar_right_button

            val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT)

            val anchorOnRight = rightButton == null
            when {
                anchorOnRight -> params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
                !anchorOnRight -> params.addRule(RelativeLayout.LEFT_OF, R.id.rightmenu_button)
            }
            rootLayout.removeView(rightView)
            view?.let { toggleViewInContainer(it, R.id.menubar_right_button, params) }
            rightView = view
        }
    }

    fun setLeftButton(view: View?) {
        // Only updates the field; the view is not added to or removed from rootLayout, and no id
        // is assigned.
        leftButton = view
    }

    fun setRightButton(view: View?) {
        rightButton = view
    }

    fun restoreLeftButton() {
        // Acts only after overrideLeftButton has stored both references. If there was no left
        // button to save, originalLeftButton is null and nothing is restored.
        if (originalLeftButton != null && tempLeftButton != null) {
            // restore left button
            leftButton = originalLeftButton
            rootLayout.removeView(tempLeftButton)
            tempLeftButton = null
            // The original keeps the layout params it had, so re-adding it at the end of the child
            // list puts it back in place.
            rootLayout.addView(originalLeftButton)
            // Clearing both fields makes a second call a no-op and lets the next override store
            // fresh references.
            originalLeftButton = null
        }
    }

    fun getCenterView(): View {
        // Returns the single child placed by setCenterView; centerViewLayout starts empty, so call
        // this only after a centre view is set.
        return centerViewLayout.getChildAt(0)
    }

    fun getWhatsOnButton(): ImageView? {
        return whatsOnButton
    }

    fun getLeftButton(): View? {
        return leftButton
    }

    fun getLeftView(): View? {
        return leftView
    }

    fun getRightButton(): View? {
        return rightButton
    }

    fun addWhatsOnButton(popupDisplayHelper: PopupDisplayHelper, streamingPopupZone: View) {
        val button = ImageView(activity)
        button.setImageDrawable(ThemedDrawable(activity, "menubar_button_whatson", "menubar_global"))
        button.setOnClickListener { view ->
            if (activity is MainMobileActivity) {
                popupDisplayHelper.showPopup(
                        R.id.popup_whatson,
                        view.left + view.width / 2
                )
                streamingPopupZone.visibility = View.INVISIBLE
            }
        }
        button.contentDescription = LocalizedStrings.getInstance(activity).getString(100102)
        // Stored so that restoreButtons can put it back as the left view and reloadIcons can
        // refresh its image.
        whatsOnButton = button
        setLeftView(button)
    }

    fun animateFavoriteStar() {
        // The star lives in the decor view, so bringToFront raises it above the window content. It
        // is shown only for the animation and hidden again when the animation ends.
        favoriteStarView?.bringToFront()
        favoriteStarView?.visibility = View.VISIBLE

        val starAnimation = AnimationUtils.loadAnimation(activity, R.anim.menu_favorite_star)
        starAnimation.setAnimationListener(object : AnimationListenerAdapter() {
            override fun onAnimationEnd(animation: Animation) {
                favoriteStarView?.visibility = View.GONE
            }
        }
        )
        favoriteStarView?.startAnimation(starAnimation)
    }

    fun overrideLeftButtonForClick(tempLeftButton: View) {
        overrideLeftButton(tempLeftButton) {
            // Forwards the click to the original button's listener; callOnClick does nothing when
            // originalLeftButton is null.
            leftButtonCallOnClick()
        }
    }

    private fun leftButtonCallOnClick() {
        originalLeftButton?.callOnClick()
    }

    fun overrideLeftButton(newTempLeftButton: View, onClicked: () -> Unit) {
        // store a reference in case to restore
        if (tempLeftButton != newTempLeftButton) {
            originalLeftButton = leftButton
            tempLeftButton = newTempLeftButton

            tempLeftButton?.id = R.id.leftmenu_button
            val params = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
            )

            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE)
            tempLeftButton?.layoutParams = params

            rootLayout.removeView(leftButton)
            rootLayout.addView(tempLeftButton)

            leftButton = tempLeftButton
            // onClicked runs before restoreLeftButton because the click-forwarding path reads
            // originalLeftButton, which restore sets to null. Any existing listener on the
            // replacement is overwritten.
            leftButton?.setOnClickListener {
                onClicked()
                restoreLeftButton()
            }
        }
    }

    fun updateLeftButtonIcon() {
        // Only ImageView left buttons are updated; others keep their look.
        if (leftButton is ImageView) {
            // An empty fragment back stack shows the menu icon with no padding. Otherwise the back
            // arrow gets horizontal inset padding and a different content description.
            if (activity.supportFragmentManager.backStackEntryCount == 0) {
                (leftButton as ImageView).setImageDrawable(leftMenuIcon)
                leftButton?.setPadding(0, 0, 0, 0)
                leftButton?.contentDescription = LocalizedStrings.getInstance(activity).getString(100100)
            }
            else {
                val padding = activity.resources.getDimensionPixelSize(R.dimen.menubar_leftmenu_button_inset)
                (leftButton as ImageView).setImageDrawable(leftArrowIcon)
                leftButton?.setPadding(padding, 0, padding, 0)
                leftButton?.contentDescription = LocalizedStrings.getInstance(activity).getString(100101)
            }
        }
    }

    fun reloadIcons() {
        // Builds new drawables for the whats-on button and both left icons, then reapplies the
        // current left icon, since the button still holds the previous drawable instance.
        whatsOnButton?.setImageDrawable(ThemedDrawable(activity, "menubar_button_whatson", "menubar_global"))
        leftMenuIcon = ThemedDrawable(activity, "menubar_button_leftmenu", "menubar_global")
        leftArrowIcon = ThemedDrawable(activity, "menubar_button_leftarrow", "menubar_global")
        updateLeftButtonIcon()

        ThemedDrawable(activity, "menubar_button_audioplayer_playing", "menubar_global")

        ThemedDrawable(activity, "menubar_button_audioplayer_idle", "menubar_global")
    }

    fun restoreButtons() {
        // Hides only the centre child; centerViewLayout itself stays visible.
        getCenterView().visibility = View.INVISIBLE
        // Uses reference comparison. Each view is restored only when one is set and it differs
        // from the one shown.
        if (rightView !== defaultRightButton && defaultRightButton != null) {
            setRightView(defaultRightButton)
        }
        if (leftView !== whatsOnButton && whatsOnButton != null) {
            setLeftView(whatsOnButton)
        }
    }

    fun setCenteredHeaderImage() {
        val logo = ImageView(activity)
        logo.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)

        // Locale.US keeps the formatting independent of the device locale; a language code of fr
        // gives menubar_centeredheader_fr.
        val imageKey = String.format(Locale.US, "menubar_centeredheader_%s", GOLocaleManager.getInstance(activity).getLanguageCode())
        val imageGo = ImageManager.getInstance(activity).getDrawable(imageKey)
        // A drawable that is not a BitmapDrawable becomes null here, which leaves the logo empty.
        logo.setImageDrawable(imageGo as? BitmapDrawable)
        logo.scaleType = ImageView.ScaleType.FIT_END

        setCenterView(logo)
    }

    fun setCenteredText(context: Context, textCentered: String) {
        val textView = TextView(context)
        textView.text = textCentered
        textView.isSingleLine = true
        textView.setEllipsize(TextUtils.TruncateAt.END)

        // The setTextAppearance overload without a context exists from API 23; older versions need
        // the deprecated overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.setTextAppearance(R.style.FontTextReading_Bold)
        }
        else {
            @Suppress("DEPRECATION")
            textView.setTextAppearance(context, R.style.FontTextReading_Bold)
        }
        // Applied after the text appearance, so the theme colour replaces any colour set by the
        // style.
        textView.setTextColor(ThemeManager.getInstance(context).getColor("button_text"))

        setCenterView(textView)
    }

    fun setCenterView(centerView: View) {
        // Clearing first keeps exactly one child, which getCenterView reads at index 0.
        centerViewLayout.removeAllViews()
        centerViewLayout.addView(centerView)
        centerViewLayout.visibility = View.VISIBLE
    }
}

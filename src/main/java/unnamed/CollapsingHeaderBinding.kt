/*
 * Adapts one concrete set of collapsing-header views to the HeaderBinding interface, so callers
 * reach the title, subtitle, avatar, toolbar and app bars through generic properties. Several
 * interface properties simply return a differently named view, such as infoTextView returning
 * htmlContent. The two methods that change state, setTopInset and setTitle, each update two views
 * together.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.imageview.ShapeableImageView

class CollapsingHeaderBinding(
    val opt: Int,
    val appBarLayout: AppBarLayout,
    val contentLayout: ConstraintLayout,
    val txtTitle: TextView,
    val txtSubtitle: TextView,
    val topAppBarLayout: AppBarLayout,
    val avatarImage: ShapeableImageView,
    val dummyTitle: TextView,
    val collapsingToolbarLayout: CollapsingToolbarLayout,
    override val toolbar: MaterialToolbar,
    val htmlContent: TextView,
    val scoreText: TextView,
    val dateText: TextView,
    val commentsText: TextView,
    val flairView: ImageView,
    val mainTitle: TextView,
    val topViewSpace: Space,
    val bannerImage: ShapeableImageView,
    val scoreIcon: TextView,
    val commentsIcon: TextView,
    val scoreCount: TextView,
    val divider: View,
    val scoreItemDivider: TextView,
    val managedFiles: TextView,
    val bookmarkIcon: TextView,
    val commentIcon: HorizontalScrollView,
    val minWidth: View,
    val offset: TextView
) : HeaderBinding {
    override val titleView: TextView
        get() = txtTitle

    override val infoTextView: TextView
        get() = htmlContent

    override val subtitleView: TextView
        get() = txtSubtitle

    override val smallTitleView: TextView
        get() = dummyTitle

    override val avatarImageView: ShapeableImageView
        get() = avatarImage

    override val collapsingToolbar: CollapsingToolbarLayout
        get() = collapsingToolbarLayout

    override val container: ViewGroup
        get() = contentLayout

    override val headerAppBar: AppBarLayout
        get() = topAppBarLayout

    /**
     * The outer appBarLayout is the root, while headerAppBar exposes the separate topAppBarLayout.
     */
    override fun getRoot(): View {
        return this.appBarLayout
    }

    /**
     * Applies one inset twice: as top padding on the toolbar, keeping its other padding, and as
     * top margin on topViewSpace. Assigning layoutParams back makes the space lay itself out again
     * with the new margin.
     */
    override fun setTopInset(topMargin: Int) {
        val toolbarView: View = this.toolbar
        toolbarView.setPadding(
            toolbarView.paddingLeft,
            topMargin,
            toolbarView.paddingRight,
            toolbarView.paddingBottom
        )
        val spaceView: View = this.topViewSpace
        val mlp = spaceView.layoutParams as ViewGroup.MarginLayoutParams
        mlp.topMargin = topMargin
        spaceView.layoutParams = mlp
    }

    /**
     * Writes the same text to dummyTitle, which smallTitleView exposes, and to mainTitle, so both
     * titles stay the same.
     */
    override fun setTitle(value: String) {
        this.dummyTitle.text = value
        this.mainTitle.text = value
    }
}

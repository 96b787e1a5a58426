/*
 * Base for inflated custom views: every constructor chains to the three-argument one, which
 * inflates layoutId into this FrameLayout unless it is 0, and then calls initializeComponent.
 */
package cat.gencat.mobi.sem.millores2018.presentation.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

abstract class BaseComponent : FrameLayout {

    /**
     * Read inside the superclass constructor before subclass initializers run, so it has to be a
     * getter.
     */
    protected abstract val layoutId: Int

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        if (layoutId != 0) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            inflater.inflate(layoutId, this, true)
        }
        initializeComponent(attrs, defStyle)
    }

    /**
     * Initialize [BaseComponent] giving a [AttributeSet].
     * @param attrs the attribute set.
     */
    protected open fun initializeComponent(attrs: AttributeSet?, defStyle: Int) {}
}

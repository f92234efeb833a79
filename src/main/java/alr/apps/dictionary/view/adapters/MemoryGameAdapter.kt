/*
 * Shows a list of memory-game cards as square ImageViews and reports taps by position to the
 * supplied callback. Each bind plays a flip-out animation, sets the face or back image when it
 * ends, then plays a flip-in animation that dims matched cards to half alpha at its end. The
 * adapter only reads isFaceUp, isMatched and imageId, so state changes appear only after the
 * adapter is notified.
 */
package alr.apps.dictionary.view.adapters

import alr.apps.dictionary.R
import alr.apps.dictionary.viewmodel.MemoryGameViewModel
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

class MemoryGameAdapter(private val cards: List<MemoryGameViewModel.Card>, private val onCardClick: (Int) -> Unit) : RecyclerView.Adapter<MemoryGameAdapter.CardViewHolder>() {

    inner class CardViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val view = ImageView(parent.context)
        val displayMetrics = parent.context.resources.displayMetrics
        val dp22 = 22 * displayMetrics.density
        val screenWidth = displayMetrics.widthPixels
        /**
         * Subtracts six 22dp gaps and splits the rest into three columns. At 1080px wide and
         * density 3, dp22 is 66, giving (1080 − 396) / 3 = 228px, and the height equals it.
         */
        val width = (screenWidth - (dp22.toInt()*6)) / 3
        val imageHeight = width
        val layoutParams = RecyclerView.LayoutParams(width, imageHeight)
        view.scaleType = ImageView.ScaleType.CENTER_INSIDE
        view.layoutParams = layoutParams
        /**
         * These padding values are raw pixels, not dp.
         */
        view.setPadding(6, 0, 12, 0)
        return CardViewHolder(view)
    }


    override fun getItemCount(): Int = cards.size

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val card = cards[position]
        holder.imageView.setImageResource(if (card.isFaceUp) card.imageId else R.drawable.img_card_back)


        // Loaded fresh per bind so each holder gets its own animations and listeners; every bind
        // replays the flip, scrolling included.
        val flipOutAnim = AnimationUtils.loadAnimation(holder.imageView.context, R.anim.card_flip_left_out)
        val flipInAnim = AnimationUtils.loadAnimation(holder.imageView.context, R.anim.card_flip_right_in)

        flipOutAnim.setAnimationListener(object : Animation.AnimationListener {

            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                holder.imageView.setImageResource(if (card.isFaceUp) card.imageId else R.drawable.img_card_back)
                flipInAnim.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationRepeat(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        // Alpha is set only after flip-in ends, so a matched card shows at full
                        // opacity during the flip.
                        holder.imageView.alpha = if (card.isMatched) 0.5f else 1f
                    }
                })
                holder.imageView.startAnimation(flipInAnim)
            }
        })
        holder.imageView.startAnimation(flipOutAnim)

        holder.imageView.setOnClickListener {
            // The bind-time position is the card's index in cards.
            onCardClick(position)
        }
    }
}

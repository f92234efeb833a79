/*
 * Runs a card-matching memory game screen. The cards list from MemoryGameViewModel is shown as a
 * four-column grid, and the moves count and game-over state are observed from the same ViewModel.
 * A card tap goes to the ViewModel first. The fragment then redraws the tapped card and the single
 * selected card, flipping them with an animation when a flip-back is pending and redrawing them
 * directly otherwise. The restart button resets the ViewModel and the moves label.
 */
package alr.apps.dictionary.view.ui.fragments.games

import alr.apps.dictionary.R
import alr.apps.dictionary.databinding.FragmentMemoryGameBinding
import alr.apps.dictionary.utils.analytics.TrackAnalytics
import alr.apps.dictionary.utils.debug.Debug
import alr.apps.dictionary.view.adapters.MemoryGameAdapter
import alr.apps.dictionary.viewmodel.MemoryGameViewModel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager

class MemoryGameFragment : Fragment() {

    /**
     * Inflated in onCreateView and reached only through safe calls, so the UI steps do nothing
     * while it is null.
     */
    private var binding: FragmentMemoryGameBinding? = null
    private val debug: Debug by lazy { Debug(this.javaClass.simpleName) }
    private val trackAnalytics: TrackAnalytics by lazy { TrackAnalytics(this.javaClass.simpleName) }
    private val viewModel: MemoryGameViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMemoryGameBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Four columns: a list of 16 cards fills a 4x4 grid.
        val layoutManager = GridLayoutManager(context, 4)
        binding?.rvMemoryGame?.layoutManager = layoutManager
        // These calls only register observers and a click listener, and they need the view and
        // viewLifecycleOwner that exist from this point on.
        setupBoard()
        numMoves()
        isGameOver()
        resetGame()
    }

    /**
     * Shows the count before the label, e.g. 3 gives "3 " followed by the label string.
     */
    private fun numMoves() = viewModel.numMoves.observe(viewLifecycleOwner) {
        val text = "$it ${getString(R.string.memoryGameFrag_btNumberOfMoves)}"
        binding?.btMoves?.text = text
        debug.v("numMoves: $it")
    }

    private fun resetGame() = binding?.btRestartGame?.setOnClickListener {
        trackAnalytics.event("resetGame")
        debug.v("resetGame")
        viewModel.resetGame()
        // Shows the label without a count until numMoves emits again.
        binding?.btMoves?.text = getString(R.string.memoryGameFrag_btNumberOfMoves)
    }

    override fun onResume() {
        super.onResume()
        debug.v("onResume")
    }

    override fun onPause() {
        super.onPause()
        debug.v("onPause")
    }

    /**
     * Only logged; no UI reacts to the game-over state here.
     */
    private fun isGameOver() = viewModel.isGameOver.observe(viewLifecycleOwner) {
        debug.v("isGameOver: $it")
    }

    /**
     * Each emission of cards builds a new adapter whose click lambda captures that emitted list.
     */
    private fun setupBoard() = viewModel.cards.observe(viewLifecycleOwner) { cards ->
        val onCardClick: (Int) -> Unit = { position: Int ->
            val flipBackPending = viewModel.onCardClicked(position)
            val selectedImageView = binding?.rvMemoryGame?.findViewHolderForAdapterPosition(position)?.itemView as? ImageView
            val singleSelectedIndex = viewModel.indexOfSingleSelectedCard
            val singleSelectedImageView = singleSelectedIndex?.let {
                // Read after onCardClicked, so it reflects the selection state left by this tap.
                // findViewHolderForAdapterPosition returns null for a card with no laid-out view
                // holder, and that card is skipped.
                binding?.rvMemoryGame?.findViewHolderForAdapterPosition(it)?.itemView as? ImageView
            }

            if (flipBackPending) {
                // Animate the clicked card and the single selected card
                selectedImageView?.let { imageView -> flipCard(imageView, cards[position]) }
                // Both cards animate so the tapped card and the selected card turn together.
                singleSelectedImageView?.let { imageView -> flipCard(imageView, cards[viewModel.indexOfSingleSelectedCard!!]) }
            } else {
                // Otherwise redraw both cards without animation
                selectedImageView?.let { imageView -> updateCardImage(imageView, cards[position]) }
                singleSelectedImageView?.let { imageView -> updateCardImage(imageView, cards[viewModel.indexOfSingleSelectedCard!!]) }
            }
        }

        val adapter = MemoryGameAdapter(cards, onCardClick)
        binding?.rvMemoryGame?.adapter = adapter
    }


    /**
     * Plays the out animation, swaps the image when it ends, then plays the in animation.
     */
    private fun flipCard(imageView: ImageView, card: MemoryGameViewModel.Card) {
        val animOut = AnimationUtils.loadAnimation(requireContext(), R.anim.card_flip_left_out)
        val animIn = AnimationUtils.loadAnimation(requireContext(), R.anim.card_flip_right_in)

        animOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}

            // Here the card is edge-on, so the face change is hidden.
            override fun onAnimationEnd(animation: Animation?) {
                // Update the card image in the middle of the animation
                updateCardImage(imageView, card)

                // Start the animIn animation
                animIn.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}
                    override fun onAnimationRepeat(animation: Animation?) {}

                    // Dims a matched card again once the in animation ends.
                    override fun onAnimationEnd(animation: Animation?) {
                        // Fade out card if it's a match
                        if (card.isMatched) imageView.alpha = 0.5f
                    }
                })
                imageView.startAnimation(animIn)
            }
        })
        imageView.startAnimation(animOut)
    }

    /**
     * A face-up card shows its imageId and a face-down card shows the card back. Alpha is always
     * reset, so a reused view for an unmatched card returns to fully opaque.
     */
    private fun updateCardImage(imageView: ImageView, card: MemoryGameViewModel.Card) {
        if (card.isFaceUp) imageView.setImageResource(card.imageId)
        else imageView.setImageResource(R.drawable.img_card_back)
        imageView.alpha = if (card.isMatched) 0.5f else 1.0f
    }

}

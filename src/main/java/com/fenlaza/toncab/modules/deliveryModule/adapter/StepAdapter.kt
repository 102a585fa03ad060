package com.fenlaza.toncab.modules.deliveryModule.adapter

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenlaza.toncab.R
import com.fenlaza.toncab.databinding.ListItemStepLayoutBinding
import com.fenlaza.toncab.modules.deliveryModule.custom.verticalstepperform.UIHelper
import com.fenlaza.toncab.modules.deliveryModule.model.Step

class StepAdapter(var steps: List<Step> = mutableListOf()) : RecyclerView.Adapter<StepAdapter.StepViewHolder>()
{

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StepViewHolder {
        val binding = ListItemStepLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val view = binding.root
        return StepViewHolder(view, true, binding)
    }

    override fun getItemCount() = steps.size

    override fun onBindViewHolder(holder: StepViewHolder, position: Int) {
        // Skips stale or detached positions: -1 is RecyclerView's NO_POSITION, and a position can
        // exceed a list that was just replaced.
        if (steps.size > position && position != -1) {
            holder.bind(steps[position], steps.size )
        }
    }

    fun updateSteps(steps: List<Step>)
    {
        // Keeps the caller's list reference. The completed and open flags set by this adapter are
        // written into those same Step objects.
        this.steps = steps
        // Every row is rebound, because no diff is computed between the old and new lists.
        notifyDataSetChanged()
    }

    /**
     * Marks the current open step as completed.
     */
    @Synchronized
    fun markOpenStepAsCompleted(useAnimations: Boolean) {
        // If no step is open, the position is -1 and the range check below makes this a no-op.
        markStepAsCompleted(getOpenStepPosition(), useAnimations)
    }

    /**
     * Marks the step with the given position as completed.
     * @param stepPosition The position of the step.
     */
    fun markStepAsCompleted(stepPosition: Int, useAnimations: Boolean) {
        // Out-of-range positions, including -1 for "no open step", are ignored silently.
        if (stepPosition >= 0 && stepPosition < steps.size) {
            steps[stepPosition].isCompleted = true
            notifyItemChanged(stepPosition)
        }
    }

    /**
     * Marks the current open step as uncompleted.
     */
    @Synchronized
    fun markOpenStepAsUncompleted(useAnimations: Boolean) {
        markStepAsUncompleted(getOpenStepPosition(), useAnimations)
    }

    /**
     * Marks the step with the given position as uncompleted.
     * @param stepPosition The position of the step.
     */
    fun markStepAsUncompleted(stepPosition: Int, useAnimations: Boolean) {
        if (stepPosition >= 0 && stepPosition < steps.size) {
            steps[stepPosition].isCompleted = false
            notifyItemChanged(stepPosition)
        }
    }

    /**
     * @return true, if the open step has been completed.
     */
    @Synchronized
    fun isOpenStepCompleted() : Boolean = isStepCompleted(getOpenStepPosition())

    /**
     * @param stepPosition The position of the step.
     * @return true, if the step with the given position has been completed.
     */
    fun isStepCompleted(stepPosition: Int) : Boolean =
            if (stepPosition >= 0 && stepPosition < steps.size) steps[stepPosition].isCompleted else false

    /**
     * @return true, if any step has been completed.
     */
    fun isAnyStepCompleted() : Boolean {
        val count = steps.size
        for (i in 0 until count) {
            if (steps[i].isCompleted == true) {
                return true
            }
        }
        return false
    }

    /**
     * Checks if all steps before the given step's position have been completed.
     */
    fun areAllPreviousStepsCompleted(stepPosition: Int) : Boolean {
        var previousStepsAreCompleted = true
        // Walks indices stepPosition-1 down to 0. For stepPosition 0 the range is empty and the
        // result is true, so the first step is always reachable.
        for (i in stepPosition-1 downTo 0) {
            previousStepsAreCompleted = steps[i].isCompleted and previousStepsAreCompleted
        }
        return previousStepsAreCompleted
    }

    /**
     * Checks if all steps currently have been completed.
     */
    fun areAllStepsCompleted() : Boolean {
        // Passing steps.size covers every index from 0 to size-1. An empty list yields true.
        return areAllPreviousStepsCompleted(steps.size)
    }

    /**
     * Checks if the form is completed.
     */
    fun isFormCompleted() : Boolean {
        // Returns true for an empty list.
        for(step in steps) {
            if (!step.isCompleted) {
                return false
            }
        }
        return true
    }

    /**
     * Opens the step with a position one higher than the current open step,
     * if the current step has been completed.
     * @param useAnimations Indicates if animations should be used, or not.
     * @return true, if the step with the next position was opened.
     */
    @Synchronized
    fun goToNextStep(useAnimations: Boolean) : Boolean {
        // With no open step the position is -1, so this targets step 0.
        return goToStep(getOpenStepPosition() +1, useAnimations)
    }

    /**
     * Opens the step with a position one lower than the current open step,
     * if the current step has been completed.
     * @param useAnimations Indicates if animations should be used, or not.
     * @return true, if the step with the previous position was opened.
     */
    @Synchronized
    fun goToPreviousStep(useAnimations: Boolean) : Boolean {
        // With no open step this targets -2, which goToStep rejects.
        return goToStep(getOpenStepPosition() -1, useAnimations)
    }

    /**
     * Opens the step with the given position, if all necessary previous steps
     * have been completed.
     * @param useAnimations Indicates if animations should be used, or not.
     * @return true, if the step with the given position was opened.
     */
    @Synchronized
    fun goToStep(stepPosition: Int, useAnimations: Boolean) : Boolean {
        // if all steps have been completed, we don't want the user to navigate
        if (isFormCompleted()) {
            // Once every step is completed, every move is refused, including going back to an
            // earlier step.
            return false
        }
        // Asking for the step that is already open returns false without touching any flags.
        val currentOpenStepPosition = getOpenStepPosition()
        // If the given step's position indicates that it is not the current open step
        if (currentOpenStepPosition != stepPosition && stepPosition >= 0 && stepPosition <= steps.size) {
            // if all previous steps have been completed
            val areAllPreviousStepsCompleted = areAllPreviousStepsCompleted(stepPosition)
            // then change the open step
            if (areAllPreviousStepsCompleted) {
                openStep(stepPosition, useAnimations)
                return true
            }
        }
        return false
    }

    /**
     * Opens the step from the given position, and closes the step, that was open so far.
     */
    @Synchronized
    private fun openStep(stepToOpenPosition: Int, useAnimations: Boolean) {
        if (stepToOpenPosition >= 0 && stepToOpenPosition < steps.size) {
            // The old open position must be read before any flag changes. Closing it first keeps
            // at most one step open, since lookups return only the first open step.
            val stepToClosePosition = getOpenStepPosition()
            // close the currently open step, if there is one.
            if (stepToClosePosition != -1) {
                steps[stepToClosePosition].isOpen = false
                notifyItemChanged(stepToClosePosition)
            }
            // open the requested step.
            steps[stepToOpenPosition].isOpen = true
            notifyItemChanged(stepToOpenPosition)
        }
    }

    /**
     * @return The position of the open step.
     */
    @Synchronized
    fun getOpenStepPosition() : Int {
        // Returns the first step with isOpen set, or -1 when none is open or the list is empty.
        val count = steps.size
        for (i in 0 until count) {
            val stepHelper = steps[i]
            if (stepHelper.isOpen == true) {
                return i
            }
        }
        return -1
    }

    /**
     * @return The currently opened step, or null, if there is no open step.
     */
    @Synchronized
    fun getOpenStep(): Step? {
        return getOpenStepHelper()
    }

    /**
     * @return The currently opened step, or null, if there is no open step.
     */
    private fun getOpenStepHelper(): Step? {
        val count = steps.size
        for (i in 0 until count) {
            val stepHelper = steps[i]
            if (stepHelper.isOpen) {
                return stepHelper
            }
        }
        return null
    }

    class StepViewHolder(itemView: View, val useAnimations: Boolean, val binding : ListItemStepLayoutBinding) : RecyclerView.ViewHolder(itemView)
    {
        fun bind(step: Step, size: Int) {
            // bindingAdapterPosition is read at bind time rather than passed in. With a size of 3,
            // position 2 is the last row, and its number shows as "3".
            val isLast = bindingAdapterPosition + 1 == size
            val position = bindingAdapterPosition
            val currentStepIsOpenOrCompleted = step.isOpen || step.isCompleted
            // update views based on the current step's state.
            binding.stepNumber.text = (position+1).toString()
            updateTitleTextViewValue(step)
            updateSubtitleTextViewValue(step)

            // if this is the last step, hide the line below the circle
            if (isLast) {
                binding.line1.visibility = View.GONE
            } else {
                binding.line1.visibility = View.VISIBLE
            }

            // Steps that are neither open nor completed are dimmed to 30%, and their subtitle
            // becomes fully transparent.
            val alpha : Float = if (currentStepIsOpenOrCompleted) 1.0f else 0.3f
            val alphaSubtitle : Float = if (currentStepIsOpenOrCompleted) 1.0f else 0.0f
            binding.stepTitle.alpha = alpha
            binding.stepSubtitle.alpha = alphaSubtitle
            binding.stepNumber.alpha = alpha
            val circleColor = if (currentStepIsOpenOrCompleted) ContextCompat.getColor(itemView.context, R.color.theme) else ContextCompat.getColor(itemView.context, R.color.hint_color_new)
            val circleDrawable: Drawable? = ContextCompat.getDrawable(binding.stepNumberCircle.context, R.drawable.circle_step_done)
            circleDrawable?.colorFilter = PorterDuffColorFilter(circleColor, PorterDuff.Mode.SRC_IN)
            binding.stepNumberCircle.background = circleDrawable

            // Either branch replaces the circle background set just above. The final circle is
            // theme-coloured for completed steps and off_white_new for all others, including the
            // open step.
            if (step.isCompleted) {
                showDoneIconAndHideStepNumber()
            } else if (!step.isOpen && step.isCompleted) {
                showDoneIconAndHideStepNumber()
            } else {
                showStepNumberAndHideDoneIcon()
            }

            updateSubtitleTextViewValue(step)
            updateSubtitleVisibility(step, false)
        }


        private fun updateSubtitleVisibility(step: Step, useAnimations: Boolean) {
            val subtitle = getActualSubtitleText(step)
            // determine if the subtitle should be visible or not
            val showSubtitle = (subtitle.isNotEmpty()) && (step.isOpen || step.isCompleted)
            // based on that, show or hide the subtitle view.
            if (showSubtitle) {
                UIHelper.slideDownIfNecessary(binding.stepSubtitle, useAnimations)
            } else {
                UIHelper.slideUpIfNecessary(binding.stepSubtitle, useAnimations)
            }
        }

        /**
         * Updates the value of the title view, based on the step's data.
         */
        private fun updateTitleTextViewValue(step: Step) : Boolean {
            // A null view text is treated as "". This lets the comparison skip redundant setText
            // calls.
            val previousValueAsString = binding.stepTitle.text?.toString() ?: ""
            val title = step.title
            // only update the value, if it has changed.
            if (title != previousValueAsString) {
                binding.stepTitle.text = title
                return true
            }
            return false
        }

        /**
         * Updates the value of the subtitle view, based on the step's data.
         */
        private fun updateSubtitleTextViewValue(step: Step) : Boolean {
            val subtitleView = binding.stepSubtitle

            val previousValueAsString = subtitleView.text?.toString() ?: ""
            val subtitle = getActualSubtitleText(step)
            // only update the value, if it has changed.
            if (subtitle != previousValueAsString) {
                // An empty subtitle leaves the previous text in the view. updateSubtitleVisibility
                // hides the view in that case, because it checks the step's subtitle rather than
                // the view's text.
                if (subtitle != "") {
                    subtitleView.text = subtitle
                }
                return true
            }
            return false
        }

        /**
         * Returns the step's subtitle, or an empty string if none is set.
         */
        private fun getActualSubtitleText(step: Step) : String {
            // A null subtitle becomes "", which the visibility check treats as having no subtitle.
            val subtitle = step.subtitle ?: ""
            return subtitle
        }

        private fun showDoneIconAndHideStepNumber() {
            // also change color of header
            binding.stepTitle.setTextColor(ContextCompat.getColor(binding.stepTitle.context, R.color.theme))
            binding.stepDoneIcon.visibility = View.VISIBLE
            binding.stepNumber.visibility = View.GONE
            val circleDrawable: Drawable? = ContextCompat.getDrawable(binding.stepNumberCircle.context, R.drawable.circle_step_done)
            circleDrawable?.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(binding.stepNumberCircle.context, R.color.theme), PorterDuff.Mode.SRC_IN)
            binding.stepNumberCircle.background = circleDrawable
        }

        private fun showStepNumberAndHideDoneIcon() {
            // also change color of header
            binding.stepTitle.setTextColor(ContextCompat.getColor(binding.stepTitle.context, R.color.title_color_new))
            binding.stepDoneIcon.visibility = View.GONE
            binding.stepNumber.visibility = View.VISIBLE
            val circleDrawable: Drawable? = ContextCompat.getDrawable(binding.stepNumberCircle.context, R.drawable.circle_step_done)
            circleDrawable?.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(binding.stepNumberCircle.context, R.color.off_white_new), PorterDuff.Mode.SRC_IN)
            binding.stepNumberCircle.background = circleDrawable
        }
    }
}

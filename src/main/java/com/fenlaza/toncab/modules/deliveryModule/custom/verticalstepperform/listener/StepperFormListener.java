/*
 * Callback contract through which a stepper form reports that it was cancelled or completed.
 */
package com.fenlaza.toncab.modules.deliveryModule.custom.verticalstepperform.listener;

public interface StepperFormListener {

  void onCancelledForm();

  void onCompletedForm();
}

/*
 * Wraps an ActivityResultLauncher so the result callback is supplied at each launch rather than at
 * registration. The constructor registers once with the caller and routes every result to
 * callOnActivityResult, which forwards it to the callback stored by the latest launch. The
 * Activity Result API requires registration before the caller is started, so instances belong in
 * fields or in onCreate.
 */
package com.fenlaza.toncab.utils;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/** An activity-result launcher, registered before its caller starts, that takes the result callback at launch. */
public class BetterActivityResult<Input, Result> {

    private final ActivityResultLauncher<Input> launcher;
    /**
     * Only the latest callback is kept. If launch is called again before a result arrives, the
     * earlier launch's result is delivered to the newer callback.
     */
    private OnActivityResult<Result> onActivityResult;

    private BetterActivityResult(ActivityResultCaller caller, ActivityResultContract<Input, Result> contract) {
        launcher = caller.registerForActivityResult(contract, this::callOnActivityResult);
    }

    public static <Input, Result> BetterActivityResult<Input, Result> registerForActivityResult(
            ActivityResultCaller caller, ActivityResultContract<Input, Result> contract) {
        return new BetterActivityResult<>(caller, contract);
    }

    public static BetterActivityResult<Intent, ActivityResult> registerActivityForResult(ActivityResultCaller caller) {
        return registerForActivityResult(caller, new ActivityResultContracts.StartActivityForResult());
    }

    public void launch(Input input, OnActivityResult<Result> onActivityResult) {
        // The callback is stored before launching, so it is already in place whenever the result
        // comes back.
        this.onActivityResult = onActivityResult;
        launcher.launch(input);
    }

    private void callOnActivityResult(Result result) {
        // A result that arrives while no callback is stored is dropped.
        if (onActivityResult != null)
            onActivityResult.onActivityResult(result);
    }

    public interface OnActivityResult<O> {
        void onActivityResult(O result);
    }
}

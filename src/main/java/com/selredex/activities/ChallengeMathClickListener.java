/*
 * Click handler for a math question button that captures the activity, shared counters and flags,
 * the two operands and the user, and hands every one of them plus the clicked view to the
 * activity's onQuestionButtonClick. The atomic holders are shared references, so whatever the
 * activity changes in them persists across clicks, while numberA and numberB stay fixed for the
 * listener's life.
 */
package com.selredex.activities;

import android.view.View;

import com.selredex.entities.User;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class ChallengeMathClickListener implements View.OnClickListener {
    private final ChallengeMathActivity activity;
    private final AtomicReference<String> typedAnswer;
    private final AtomicBoolean skipUsed;
    private final AtomicInteger rightAnswers;
    private final int numberA;
    private final int numberB;
    private final AtomicInteger attempts;
    private final User user;

    public ChallengeMathClickListener(final ChallengeMathActivity activity, final AtomicReference<String> typedAnswer, final AtomicBoolean skipUsed, final AtomicInteger rightAnswers, final int numberA, final int numberB, final AtomicInteger attempts, final User user) {
        this.activity = activity;
        this.typedAnswer = typedAnswer;
        this.skipUsed = skipUsed;
        this.rightAnswers = rightAnswers;
        this.numberA = numberA;
        this.numberB = numberB;
        this.attempts = attempts;
        this.user = user;
    }

    public void onClick(View view) {
        this.activity.onQuestionButtonClick(typedAnswer, skipUsed, rightAnswers, numberA, numberB, attempts, user, view);
    }
}

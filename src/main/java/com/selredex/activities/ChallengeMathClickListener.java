package com.selredex.activities;

import android.view.View;

import com.selredex.entities.User;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Forwards each click, with the clicked view, to the activity's handler together with the state
 * captured for one question. The same atomic holders are kept and passed on every click, so
 * changes the handler makes through them carry over to later clicks.
 */
public final class ChallengeMathClickListener implements View.OnClickListener {
    private final ChallengeMathActivity activity;
    private final AtomicReference reference;
    private final AtomicBoolean flag;
    private final AtomicInteger counter;
    private final int first;
    private final int second;
    private final AtomicInteger attempts;
    private final User user;

    public ChallengeMathClickListener(final ChallengeMathActivity activity, final AtomicReference reference, final AtomicBoolean flag, final AtomicInteger counter, final int first, final int second, final AtomicInteger attempts, final User user) {
        this.activity = activity;
        this.reference = reference;
        this.flag = flag;
        this.counter = counter;
        this.first = first;
        this.second = second;
        this.attempts = attempts;
        this.user = user;
    }

    public final void onClick(View it) {
        this.activity._lambda$onCreate$0$ChallengeMathActivity(reference, flag, counter, first, second, attempts, user, it);
    }
}

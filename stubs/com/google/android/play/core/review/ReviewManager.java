// Stand-in for Play Core's ReviewManager: no Play Store here, so the review request and flow both complete successfully.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

public class ReviewManager {

    ReviewManager() {
    }

    public Task<ReviewInfo> requestReviewFlow() {
        return new CompletedTask<>(new ReviewInfo());
    }

    /**
     * The flow ends at once, as when the review card is not shown.
     */
    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        return new CompletedTask<>(null);
    }
}

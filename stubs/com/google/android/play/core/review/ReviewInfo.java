// Stand-in for Play Core's ReviewInfo: the opaque token that lets a review flow start.
package com.google.android.play.core.review;

public final class ReviewInfo {

    ReviewInfo() {
    }
}

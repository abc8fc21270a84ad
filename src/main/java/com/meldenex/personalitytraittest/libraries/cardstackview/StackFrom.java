package com.meldenex.personalitytraittest.libraries.cardstackview;

/**
 * Where the cards under the top one show. None only scales them down; Bottom also shifts each one
 * down, so their lower edges peek out below the top card.
 */
public enum StackFrom {
    None,
    Bottom
}

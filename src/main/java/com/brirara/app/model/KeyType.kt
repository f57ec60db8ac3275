/*
 * Categories a key can take; Key defaults to NORMAL when none is given.
 */
package com.brirara.app.model

enum class KeyType {
    NORMAL, SPECIAL, SPACE, NUMBER, SYMBOL
}

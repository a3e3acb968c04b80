/*
 * Declares an empty class with no fields and no behavior.
 */
package com.cyvitra.zybox.model

class BbsThreadFixTab {
}

/*
 * Declares an empty class with no members or behaviour in this package.
 */
package com.calmedor.weightrecord.mvvm.logic

class ViewModelMarker

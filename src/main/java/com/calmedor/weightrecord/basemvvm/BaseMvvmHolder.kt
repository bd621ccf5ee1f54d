/*
 * Declares a class with no members, fields or behaviour of its own.
 */
package com.calmedor.weightrecord.basemvvm

class BaseMvvmHolder

// Stands in for Fotoapparat 2.7's lens-position and flash selector functions. With no camera
// device here, a selector names the wanted mode and nothing chooses among a camera's modes.
package io.fotoapparat.selector

import io.fotoapparat.parameter.Flash
import io.fotoapparat.parameter.LensPosition

fun back(): LensPosition = LensPosition.BACK

fun front(): LensPosition = LensPosition.FRONT

fun off(): Flash = Flash.OFF

fun on(): Flash = Flash.ON

/*
 * Wraps SportFragment as a () -> Long so that time-based helpers can read its startedAt, which
 * stays 0 until startSport runs; any type other than 1 yields the current clock instead.
 */
package app.sport

import com.hnzm.nhealthywalk.ui.sport.SportFragment

/** The moment of the sport screen that a helper action measures from: type 1 is the running sport's start. */
class SportFragmentCallback(private val fragment: SportFragment, private val type: Int) : () -> Long {
    override fun invoke(): Long = if (type == 1) fragment.startedAt else System.currentTimeMillis()
}

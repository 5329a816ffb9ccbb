// Stand-in for Flutter's accessibility bridge of a root view.
package io.flutter.view

import android.view.View
import android.view.accessibility.AccessibilityEvent

class k_2(@JvmField val a: View) {
    fun d(virtualViewId: Int, eventType: Int): AccessibilityEvent {
        val event = AccessibilityEvent(eventType)
        event.setSource(a, virtualViewId)
        return event
    }

    /**
     * This stub sends even when accessibility is off, unlike Flutter's bridge, which first checks
     * that the accessibility manager is enabled.
     */
    fun h(event: AccessibilityEvent) {
        a.parent?.requestSendAccessibilityEvent(a, event)
    }

    fun g(virtualViewId: Int, eventType: Int) = h(d(virtualViewId, eventType))
}

package app.flow.shared

import kotlin.coroutines.resume

abstract class AbstractSharedFlow<S : AbstractSharedFlowSlot<*>> {
    /**
     * Number of allocated slots.
     */
    var subscriberCount = 0

    /**
     * Index where the scan for a free slot starts.
     */
    var nextSlotIndex = 0
    var slots: Array<S?>? = null

    var subscriptionCounter: CounterBuffer? = null

    abstract fun createSlot(): S
    abstract fun createSlotArray(): Array<S?>

    @Suppress("UNCHECKED_CAST")
    fun allocateSlot(): S {
        // Actually create slot under lock
        var subscriptionCount: CounterBuffer?
        val slot = synchronized(this) {
            var curSlots = slots
            if (curSlots == null) {
                curSlots = createSlotArray()
                slots = curSlots
            }
            else if (subscriberCount >= curSlots.size) {
                // When full, capacity doubles, e.g. 4 slots become 8, and existing slots keep
                // their indices.
                curSlots = curSlots.copyOf(curSlots.size * 2)
                slots = curSlots
            }
            var index = nextSlotIndex
            var slot: S
            // Round-robin scan from nextSlotIndex that wraps to 0 and creates empty slots on
            // demand.
            while (true) {
                slot = curSlots[index] ?: createSlot().also { curSlots[index] = it }
                index++
                if (index >= curSlots.size) index = 0
                if ((slot as AbstractSharedFlowSlot<Any>).allocateLocked(this)) break // break when found and allocated free slot
            }
            nextSlotIndex = index
            subscriberCount++
            subscriptionCount = subscriptionCounter // retrieve under lock if initialized
            slot
        }
        // increments subscription count
        subscriptionCount?.increment(1)
        return slot
    }

    @Suppress("UNCHECKED_CAST")
    fun freeSlot(slot: S) {
        // Release slot under lock
        var subscriptionCount: CounterBuffer?
        val emitters = synchronized(this) {
            subscriberCount--
            subscriptionCount = subscriptionCounter
            // With no subscribers left, the next scan starts from index 0.
            if (subscriberCount == 0) nextSlotIndex = 0
            (slot as AbstractSharedFlowSlot<Any>).freeLocked(this) // returns continuations to resume after release
        }
        // Emitters are resumed after the lock is released, so none runs while it is held.
        for (emitter in emitters) emitter?.resume(Unit)
        // decrements subscription count
        subscriptionCount?.increment(-1)
    }
}

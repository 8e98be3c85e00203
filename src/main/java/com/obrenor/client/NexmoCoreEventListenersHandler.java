package com.obrenor.client;

import com.obrenor.clientcore.ICoreEventListener;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * An abstract class that makes it easy to transfer events from the CoreClient to listeners registered to NexmoClient
 */
public abstract class NexmoCoreEventListenersHandler<CoreEventListenerType, CoreEventType> {
    /**
     * This is a copy-on-write set, so dispatch iterates a snapshot. A listener may add or remove
     * listeners while being notified without ConcurrentModificationException. Adding the same
     * listener twice keeps one entry.
     */
    public final CopyOnWriteArraySet<CoreEventListenerType> coreEventListenerSet = new CopyOnWriteArraySet<>();

    //An ICoreEventListener object used to register to the CoreClient.
    public final ICoreEventListener<CoreEventType> coreEventListener = new ICoreEventListener<CoreEventType>() {
        @Override
        public void onEvent(CoreEventType event) {
            // This single bridge object is what gets registered with the core; every core event is
            // handed to the subclass's onEvent.
            NexmoCoreEventListenersHandler.this.onEvent(event);
        }
    };

    //An abstract method that should be implemented by the inherit class.
    public abstract void onEvent(CoreEventType event);

    /**
     * Adds NexmoCoreEventListener listener to the event listeners set
     * @param coreEventListener
     */
    public void addCoreEventListener(CoreEventListenerType  coreEventListener){
        coreEventListenerSet.add(coreEventListener);
    }

    /**
     * Removes NexmoCoreEventListener listener from event listeners set
     * @param coreEventListener
     */
    public void removeCoreEventListener(CoreEventListenerType  coreEventListener){
        coreEventListenerSet.remove(coreEventListener);
    }

    /**
     * Clears all listeners from event listeners set
     */
    public void clear() {
        coreEventListenerSet.clear();
    }

}

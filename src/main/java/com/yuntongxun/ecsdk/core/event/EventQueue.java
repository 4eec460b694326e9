/*
 * Holds one lazily created, process-wide FIFO queue of Packet objects; enqueue appends a packet
 * and logs its type, adding the payload length for ProductData packets.
 */
package com.yuntongxun.ecsdk.core.event;

import com.yuntongxun.ecsdk.core.log.Logger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class EventQueue {
    private static final String tag = Logger.getTag(EventQueue.class);

    BlockingQueue<Packet> queue = new LinkedBlockingQueue<>();

    private static EventQueue instance;

    /**
     * Synchronized so two threads making the first call at once cannot each create an instance.
     */
    public static synchronized EventQueue getInstance() {
        if (instance == null)
            instance = new EventQueue();
        return instance;
    }

    public final void enqueue(Packet packet) {
        try {
            // The LinkedBlockingQueue has no capacity bound, so put does not wait for space.
            queue.put(packet);
            
            if (packet.type == Packet.Type.ProductData) {
                Logger.logDebug(tag, "put type:" + packet.type + ";data length:" + packet.data.length);
            } else {
                Logger.logDebug(tag, "put type:" + packet.type);
            }
        } catch (InterruptedException e) {
            // Reached only if the thread is interrupted inside put; the packet is then not queued.
            e.printStackTrace();
        }
    }
}

package app.transport;

import vc.c3_2;
import vc.d3_2;
import zc.k_2;

/**
 * A {@link d3_2} that hands out {@link BufferWriter}s with a capacity between 4 KiB and 1 MiB.
 */
public class BufferAllocator implements d3_2 {

  public final k_2 allocator;

  public BufferAllocator(k_2 alloc) {
    this.allocator = alloc;
  }

  @Override
  public c3_2 a(int capacityHint) {
    // Clamps the hint: 100 becomes 4096, 2,000,000 becomes 1048576, and values in between pass
    // unchanged.
    int capacity = Math.min(1024 * 1024, Math.max(4096, capacityHint));
    return new BufferWriter(allocator.j(capacity, capacity));
  }
}

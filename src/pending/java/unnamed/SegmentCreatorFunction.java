/*
 * Function reference object that builds a ChannelSegmentNode from an id and the previous node;
 * CREATE_SEGMENT is the shared instance.
 */
package unnamed;

import java.util.Objects;

public final class SegmentCreatorFunction extends FunctionReferenceBase implements BinaryFunction {
   public static final SegmentCreatorFunction CREATE_SEGMENT;

   public SegmentCreatorFunction(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object id, Object previous) {
      long segmentId = ((Number)id).longValue();
      ChannelSegmentNode prev = (ChannelSegmentNode)previous;
      ChannelSegmentNode emptySegment = ChannelSegmentsKt.EMPTY_SEGMENT;
      // The new node takes its channel from the previous node, so previous must be non-null and
      // carry a non-null channel; 0 is passed as the final argument.
      return new ChannelSegmentNode(segmentId, prev, Objects.requireNonNull(prev.channel), 0);
   }

   static {
      CREATE_SEGMENT = new SegmentCreatorFunction(2, ChannelSegmentsKt.class, "createSegment", "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;", 1);
   }
}

/*
 * Runs audio through a chain of processors, skipping those that report inactive. flush() must run
 * before processData() or isEnded(), because it picks the active processors and sizes the output
 * array to match. Until then the array is empty and processData does nothing. processData pushes
 * input down the chain, with each stage reading the previous stage's output buffer, and repeats
 * until a pass makes no progress. Equality and hashing depend only on the processor list.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class BufferChain {

    public final ProcessorList processors;
    /**
     * Holds the processors that were active at the last flush, in list order. Index i here matches
     * index i of outputBuffers.
     */
    public final ArrayList activeProcessors = new ArrayList();
    public ByteBuffer[] outputBuffers = new ByteBuffer[0];
    public boolean inputEnded = false;

    public BufferChain(ProcessorList processorList) {
        this.processors = processorList;
        AudioFormatHolder audioFormatHolder = AudioFormatHolder.NOT_SET;
    }

    /**
     * Flushes every processor, active or not, and rebuilds activeProcessors and outputBuffers from
     * scratch. inputEnded is cleared as well.
     */
    public final void flush() {
        ArrayList arrayList = this.activeProcessors;
        arrayList.clear();
        this.inputEnded = false;
        int i = 0;
        int i2 = 0;
        while (true) {
            ProcessorList processorList = this.processors;
            if (i2 >= processorList.size) {
                break;
            }
            AudioProcessor audioProcessor = (AudioProcessor) processorList.get(i2);
            audioProcessor.flush();
            if (audioProcessor.isActive()) {
                arrayList.add(audioProcessor);
            }
            i2++;
        }
        this.outputBuffers = new ByteBuffer[arrayList.size()];
        while (true) {
            int lastIndex = getFinalOutputIndex();
            if (i <= lastIndex) {
                // Each slot starts as its processor's current output after flushing.
                this.outputBuffers[i] = ((AudioProcessor) arrayList.get(i)).getOutput();
                i++;
            } else {
                return;
            }
        }
    }

    /**
     * Ended only when input has ended, the last active processor has ended and its output has been
     * fully read. This needs at least one active processor: with none, getFinalOutputIndex() is
     * -1.
     */
    public final boolean isEnded() {
        if (!this.inputEnded || !((AudioProcessor) this.activeProcessors.get(getFinalOutputIndex())).isEnded() || this.outputBuffers[getFinalOutputIndex()].hasRemaining()) {
            return false;
        }
        return true;
    }

    /**
     * True when the last flush found at least one active processor.
     */
    public final boolean isOperational() {
        return !this.activeProcessors.isEmpty();
    }

    public final int getFinalOutputIndex() {
        return this.outputBuffers.length - 1;
    }

    /**
     * Repeats passes over the chain while any stage consumed input or produced output. A stage is
     * touched only once its previous output has been fully read. Stage 0 reads byteBuffer, or
     * EMPTY_BUFFER once byteBuffer is drained, and stage i reads outputBuffers[i - 1].
     */
    public final void processData(ByteBuffer byteBuffer) {
        boolean z;
        boolean z2;
        do {
            z = false;
            for (int i = 0; i <= getFinalOutputIndex(); i++) {
                if (!this.outputBuffers[i].hasRemaining()) {
                    ArrayList arrayList = this.activeProcessors;
                    AudioProcessor audioProcessor = (AudioProcessor) arrayList.get(i);
                    // A finished stage whose output is drained passes end of stream to the next
                    // stage.
                    if (audioProcessor.isEnded()) {
                        if (!this.outputBuffers[i].hasRemaining() && i < getFinalOutputIndex()) {
                            ((AudioProcessor) arrayList.get(i + 1)).queueEndOfStream();
                        }
                    } else {
                        ByteBuffer byteBuffer2 = i > 0 ? this.outputBuffers[i - 1] : byteBuffer.hasRemaining() ? byteBuffer : AudioProcessor.EMPTY_BUFFER;
                        long remaining = (long) byteBuffer2.remaining();
                        audioProcessor.queueInput(byteBuffer2);
                        this.outputBuffers[i] = audioProcessor.getOutput();
                        // Bytes consumed are the bytes remaining before minus those remaining
                        // after. For example, 1024 before and 0 after gives 1024, which marks
                        // progress and forces another pass.
                        long remaining2 = remaining - ((long) byteBuffer2.remaining());
                        if (remaining2 > 0 || this.outputBuffers[i].hasRemaining()) {
                            z2 = true;
                        } else {
                            z2 = false;
                        }
                        z |= z2;
                    }
                }
            }
        } while (z);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BufferChain)) {
            return false;
        }
        ProcessorList processorList = ((BufferChain) obj).processors;
        ProcessorList processorList2 = this.processors;
        if (processorList2.size == processorList.size) {
            for (int i = 0; i < processorList2.size; i++) {
                // Compares processors by identity, position by position.
                if (processorList2.get(i) != processorList.get(i)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return this.processors.hashCode();
    }
}

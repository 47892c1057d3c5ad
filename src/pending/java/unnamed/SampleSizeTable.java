/*
 * Reads a table of sample sizes. The constructor moves to offset 12, takes the field width from
 * the low 8 bits of one word and the sample count from the next. Each readNextSampleSize call then
 * returns the next size in stored order.
 */
package unnamed;

/** Sample sizes stored in fields of 8, 16 or otherwise 4 bits, read one after another. */
public final class SampleSizeTable implements SampleTable {
   public final int fieldSize;
   public final int sampleCount;

   public int nibbleCount;
  public short nibbleValue;

    public SampleSizeTable(IndexedResult atom) {
    ParsableBytes stsz = atom.callback;
    this.sampleBuffer = stsz;
    this.sampleBuffer.setPosition(12);
    this.fieldSize = stsz.readUnsignedIntToInt() & 0xFF;
    this.sampleCount = stsz.readUnsignedIntToInt();
  }

  @Override
  public int getFixedSampleSize() {
    return -1;
  }

  @Override
  public int getSampleCount() {
    return sampleCount;
  }

  @Override
  public int readNextSampleSize() {
    ParsableBytes sampleBuffer = this.sampleBuffer;
    // Four-bit sizes come two per byte, high nibble first. Byte 0x5A gives 5, and the next call
    // returns 10 from the saved nibbleValue without reading another byte.
    return fieldSize == 8
        ? sampleBuffer.readUnsignedByte()
        : (fieldSize == 16
            ? sampleBuffer.readUnsignedShort()
            : (nibbleCount++ % 2 == 0
                ? ((nibbleValue = (short) sampleBuffer.readUnsignedByte()) & 0xF0) >> 4
                : nibbleValue & 0x0F));
  }
public final ParsableBytes sampleBuffer;
}

package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.Build;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import com.miberen.mapapp.P2PRoutePointListActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.PriorityQueue;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Holder whose four untyped fields and int index mean different things for each constructor, and
 * each group of methods relies on the object having been built by the matching constructor. In the
 * undo form, third holds the edit list and index the current position; addEntry, undo and redo
 * move that position and then refresh the menu of the activity in fourth. In the Paint form, first
 * is the paint, index the last blend mode, and second to fourth hold the shader, color filter and
 * path effect. Other forms parse a transport stream program map section into payload readers,
 * resolve type parameters through a memoized lookup, reorder samples in a bounded queue, or hold
 * track selection arrays.
 */
public final class TileProviderConfig implements TypeParameterResolver, ResultListener {
    public final Object first;
    public int index;
    public Object second;
    public Object third;
    public Object fourth;

    /**
     * List form: first gets the labels as an array sized by the first value list, and second and
     * third get the two value lists unboxed into double arrays. fourth is a zeroed int array of
     * that same size, and index starts at 0.
     */
    public TileProviderConfig(ListBundle bundle) {
        ArrayList firstValues = (ArrayList) bundle.firstValues;
        int size = firstValues.size();
        first = (String[]) ((ArrayList) bundle.labels).toArray(new String[size]);
        int firstCount = firstValues.size();
        double[] firstArray = new double[firstCount];
        for (int i = 0; i < firstCount; i++) {
            // Unboxing throws NullPointerException if the list holds a null element.
            firstArray[i] = (Double) firstValues.get(i);
        }
        this.second = firstArray;
        ArrayList secondValues = (ArrayList) bundle.secondValues;
        int secondCount = secondValues.size();
        double[] secondArray = new double[secondCount];
        for (int i = 0; i < secondCount; i++) {
            secondArray[i] = (Double) secondValues.get(i);
        }
        this.third = secondArray;
        fourth = new int[size];
        index = 0;
    }

    /**
     * Program table form. first is a 5-byte BitArray used as scratch space for the packed header
     * fields read in onError, and second and third collect readers and PIDs during each parse.
     * fourth is the extractor they feed, and index is the key removed from its payload readers
     * after each parse.
     */
    public TileProviderConfig(TransportStreamExtractor extractor, int index) {
        this.fourth = extractor;
        first = new BitArray(5, new byte[5]);
        second = new SparseArray<>();
        third = new SparseIntArray();
        this.index = index;
    }

    public TileProviderConfig(StreamSource source, ReaderFactory factory, byte[] bytes, StreamEntry[] entries, int index) {
        // Stream form keeps the given source, factory, bytes and entries as they are, without
        // checks.
        this.first = source;
        this.second = factory;
        this.third = bytes;
        this.fourth = entries;
        this.index = index;
    }

    /**
     * Type parameter form: third maps each parameter to its position in list order, so [T, U]
     * gives {T=0, U=1}, and a repeated parameter keeps its last position. fourth is a memoized
     * lookup built by the controller's storage, and resolveTypeParameter consults it first.
     */
    public TileProviderConfig(GeoAppController geoAppController, Descriptor descriptor, TypeParametersHolder typeParametersHolder, int i) {
        geoAppController.getClass();
        typeParametersHolder.getClass();
        this.first = geoAppController;
        this.second = descriptor;
        this.index = i;
        ArrayList typeParameters = typeParametersHolder.getTypeParameters();
        Map map = new LinkedHashMap<>();
        int position = 0;
        for (Object typeParameter : typeParameters) {
            map.put(typeParameter, position);
            position++;
        }
        this.third = map;
        this.fourth = ((LazyStorage) ((ResolverComponents) ((GeoAppController) this.first).primary).storage)
                .createMemoizedLookup(new DispatchingFunction(this, (byte) 20));
    }

    /**
     * Sample queue form. Index -1 means no capacity limit, 0 would pass every sample straight
     * through, and a positive value caps the queue size. second numbers the queued samples, third
     * pools spent holders and fourth holds the pending ones.
     */
    public TileProviderConfig(SampleConsumer consumer) {
        this.second = new AtomicLong();
        this.first = consumer;
        this.third = new ArrayDeque<>();
        this.fourth = new PriorityQueue<>();
        this.index = -1;
    }

    /**
     * Selection form: both arrays must have one slot per renderer. The selections are cloned, so
     * later writes to the caller's array don't show here, and index records the renderer count.
     */
    public TileProviderConfig(RendererSetup[] setups, TrackSelectionEntry[] selections, TrackGroupsInfo tracksInfo, SelectionInfo selectionInfo) {
        int length = setups.length;
        StateChecks.checkArgument(length == selections.length);
        this.first = setups;
        this.second = (TrackSelectionEntry[]) selections.clone();
        this.third = tracksInfo;
        this.fourth = selectionInfo;
        this.index = length;
    }

    public TileProviderConfig(String str, String str2) {
        // Undo form: the edit list starts empty and index is left at 0, the position just after
        // the last applied edit. fourth stays null unless assigned, so until then refreshUndoMenu
        // does nothing.
        this.first = str;
        this.second = str2;
        this.third = new ArrayList<>();
    }

    public TileProviderConfig(Context context, int i, File file, File file2, MapViewControl mapViewControl) {
        // Map view form; the cache folder is checked for null before any field is set.
        file2.getClass();
        this.first = context;
        this.index = i;
        this.second = file;
        this.third = file2;
        this.fourth = mapViewControl;
    }

    public TileProviderConfig(Paint paint) {
        // Paint form: index starts at 3 as the cached blend mode, so setBlendMode(3) does nothing
        // until another mode has been set.
        this.first = paint;
        this.index = 3;
    }

    /**
     * Records a newly applied edit. Entries from the current position onward are redo history and
     * are dropped first; then the edit is performed, appended and the position advanced. With five
     * entries and index 3, two removals leave three entries, and the new edit becomes entry 3 with
     * index 4.
     */
    public final void addEntry(UndoableEdit edit) {
        ArrayList entries = (ArrayList) this.third;
        int size = entries.size();
        int position = this.index;
        if (position < size) {
            // drop every entry after the current position
            for (; position < size; position++) {
                // Removal always happens at the same index because each removal shifts the later
                // entries left; position only counts the passes.
                entries.remove(this.index);
            }
        }
        edit.perform();
        entries.add(edit);
        this.index++;
        refreshUndoMenu();
    }

    @Override
    public final void onResult(ExtractorInput extractorInput, ExtractorOutputSink outputSink, MediaHandler mediaHandler) {
    }

    @Override
    public final void onError(ParsableBytes parsableByteArray) {
        // Parses a program map section in four steps: it reads the header, then each elementary
        // stream entry with its descriptors, and builds a payload reader for each PID not seen
        // before. Finally it initialises those readers and closes the extractor's track list.
        SparseArray readers = (SparseArray) this.second;
        SparseIntArray pids = (SparseIntArray) this.third;
        BitArray bits = (BitArray) this.first;
        TransportStreamExtractor extractor = (TransportStreamExtractor) this.fourth;
        SparseArray payloadReaders = extractor.payloadReaders;
        SparseBooleanArray trackIds = extractor.trackIds;
        // The section is parsed only if its first byte is 2 and the next byte has its top bit set;
        // otherwise no state changes.
        if (parsableByteArray.readUnsignedByte() == 2) {
            // The first timestamp adjuster is handed to every reader initialised at the end.
            ExtractorInput extractorInput = (ExtractorInput) extractor.timestampAdjusters.get(0);
            if ((parsableByteArray.readUnsignedByte() & 0x80) != 0) {
                parsableByteArray.skipBytes(1);
                int programNumber = parsableByteArray.readUnsignedShort();
                parsableByteArray.skipBytes(3);
                // These two bytes hold 3 skipped bits and a 13-bit PID: 0xE1 0x00 gives 0x100, so
                // pcrPid becomes 256.
                parsableByteArray.readBytes(bits.data, 0, 2);
                bits.setPosition(0);
                bits.skipBits(3);
                extractor.pcrPid = bits.readBits(13);
                parsableByteArray.readBytes(bits.data, 0, 2);
                bits.setPosition(0);
                bits.skipBits(4);
                // The next 12 bits give the length of the program-level descriptors, which are
                // skipped without being read.
                parsableByteArray.skipBytes(bits.readBits(12));
                // The scratch maps are cleared so that only this section's streams get initialised
                // below.
                readers.clear();
                pids.clear();
                // remaining starts at every byte left after the program header. Each stream entry
                // subtracts its 5 header bytes plus its descriptor length, and the loop stops at
                // zero or below.
                int remaining = parsableByteArray.bytesLeft();
                while (remaining > 0) {
                    // Each entry header is 5 bytes: an 8-bit stream type, 3 skipped bits, a 13-bit
                    // elementary PID, 4 skipped bits and a 12-bit descriptor length.
                    parsableByteArray.readBytes(bits.data, 0, 5);
                    bits.setPosition(0);
                    int streamType = bits.readBits(8);
                    bits.skipBits(3);
                    int elementaryPid = bits.readBits(13);
                    bits.skipBits(4);
                    int infoLength = bits.readBits(12);
                    int start = parsableByteArray.position;
                    int end = start + infoLength;
                    String language = null;
                    ArrayList subtitleInfos = null;
                    int descriptorType = -1;
                    int audioType = 0;
                    // walk the descriptors of this stream
                    while (parsableByteArray.position < end) {
                        int tag = parsableByteArray.readUnsignedByte();
                        int length = parsableByteArray.readUnsignedByte();
                        int next = parsableByteArray.position + length;
                        // A descriptor that runs past the stream's info area ends the walk;
                        // setPosition(end) below still moves on to the next entry.
                        if (next > end) {
                            break;
                        }
                        if (tag == 5) {
                            // Tag 5 carries a four-byte identifier, and only the four listed
                            // values change descriptorType.
                            long formatId = parsableByteArray.readUnsignedInt();
                            if (formatId == 1094921523L) {
                                descriptorType = 129;
                            } else if (formatId == 1161904947L) {
                                descriptorType = 135;
                            } else if (formatId == 1094921524L) {
                                descriptorType = 172;
                            } else if (formatId == 1212503619L) {
                                descriptorType = 36;
                            }
                        } else if (tag == 106) {
                            descriptorType = 129;
                        } else if (tag == 122) {
                            descriptorType = 135;
                        } else if (tag == 127) {
                            // For tag 127, the first body byte is an extension tag that selects
                            // the type.
                            int extensionTag = parsableByteArray.readUnsignedByte();
                            if (extensionTag == 21) {
                                descriptorType = 172;
                            } else if (extensionTag == 14) {
                                descriptorType = 136;
                            } else if (extensionTag == 33) {
                                descriptorType = 139;
                            }
                        } else if (tag == 123) {
                            descriptorType = 138;
                        } else if (tag == 10) {
                            // Tag 10 gives a three-character language, trimmed, followed by one
                            // audio type byte.
                            language = parsableByteArray.readString(3, StandardCharsets.UTF_8).trim();
                            audioType = parsableByteArray.readUnsignedByte();
                        } else if (tag == 89) {
                            // Tag 89 is read as a run of 8-byte entries, each holding a
                            // three-character language, one skipped byte and four bytes of
                            // initialization data.
                            subtitleInfos = new ArrayList<>();
                            while (parsableByteArray.position < next) {
                                String subtitleLanguage = parsableByteArray.readString(3, StandardCharsets.UTF_8).trim();
                                parsableByteArray.readUnsignedByte();
                                byte[] initializationData = new byte[4];
                                parsableByteArray.readBytes(initializationData, 0, 4);
                                subtitleInfos.add(new NamedBlob(subtitleLanguage, initializationData));
                            }
                            descriptorType = 89;
                        } else if (tag == 111) {
                            descriptorType = 257;
                        }
                        // Skips any unread part of the body so the next tag is read from the right
                        // offset.
                        parsableByteArray.skipBytes(next - parsableByteArray.position);
                    }
                    parsableByteArray.setPosition(end);
                    StreamInfo streamInfo = new StreamInfo(descriptorType, language, audioType, subtitleInfos,
                            Arrays.copyOfRange(parsableByteArray.data, start, end));
                    // Stream types 5 and 6 take the descriptor-derived type instead; with no
                    // matching descriptor that type is -1, which gets no reader.
                    if (streamType == 6 || streamType == 5) {
                        streamType = descriptorType;
                    }
                    infoLength += 5;
                    remaining -= infoLength;
                    // PIDs already marked in trackIds by an earlier section are skipped, so each
                    // track is created only once.
                    if (!trackIds.get(elementaryPid)) {
                        // The stream type picks the reader. Most types wrap a stream reader in
                        // PesPacketReader, types 134 and 257 use section readers with the given
                        // MIME types, and several types share a reader built with different
                        // arguments.
                        ReaderFactory factory = extractor.readerFactory;
                        Object reader;
                        switch (streamType) {
                            case 2:
                            case 128:
                                reader = new PesPacketReader(new H262StreamReader(new UserDataReader(factory.getCaptionFormats(streamInfo))));
                                break;
                            case 3:
                            case 4:
                                reader = new PesPacketReader(new MpegAudioStreamReader(language, streamInfo.getRoleFlags()));
                                break;
                            case 15:
                                reader = new PesPacketReader(new AdtsStreamReader(streamInfo.getRoleFlags(), language, false));
                                break;
                            case 16:
                                reader = new PesPacketReader(new H263StreamReader(new UserDataReader(factory.getCaptionFormats(streamInfo))));
                                break;
                            case 17:
                                reader = new PesPacketReader(new LatmStreamReader(language, streamInfo.getRoleFlags()));
                                break;
                            case 21:
                                reader = new PesPacketReader(new MetadataStreamReader());
                                break;
                            case 27:
                                reader = new PesPacketReader(new H264StreamReader(new ListBundle(factory.getCaptionFormats(streamInfo))));
                                break;
                            case 36:
                                reader = new PesPacketReader(new H265StreamReader(new ListBundle(factory.getCaptionFormats(streamInfo))));
                                break;
                            case 45:
                                reader = new PesPacketReader(new MpeghStreamReader());
                                break;
                            case 89:
                                reader = new PesPacketReader(new MetadataStreamReader(streamInfo.subtitleInfos));
                                break;
                            case 129:
                            case 135:
                                reader = new PesPacketReader(new DolbyAudioReader(language, streamInfo.getRoleFlags(), (byte) 0));
                                break;
                            case 134:
                                reader = new SectionPacketReader(new PassthroughSectionReader("application/x-scte35"));
                                break;
                            case 136:
                            case 138:
                                reader = new PesPacketReader(new DtsStreamReader(language, streamInfo.getRoleFlags(), 4096));
                                break;
                            case 139:
                                reader = new PesPacketReader(new DtsStreamReader(language, streamInfo.getRoleFlags(), 5408));
                                break;
                            case 172:
                                reader = new PesPacketReader(new DolbyAudioReader(language, streamInfo.getRoleFlags(), (byte) 1));
                                break;
                            case 257:
                                reader = new SectionPacketReader(new PassthroughSectionReader("application/vnd.dvb.ait"));
                                break;
                            default:
                                // An unknown type still records its PID below, so the PID gets
                                // marked as a track, but no payload reader is registered for it.
                                reader = null;
                                break;
                        }
                        // Key and value are both the elementary PID, so trackId and trackPid below
                        // are always equal.
                        pids.put(elementaryPid, elementaryPid);
                        readers.put(elementaryPid, reader);
                    }
                }
                // Readers are initialised only after every entry has been parsed, each with the
                // program number, its PID and 8192.
                int size = pids.size();
                for (int i = 0; i < size; i++) {
                    int trackId = pids.keyAt(i);
                    int trackPid = pids.valueAt(i);
                    trackIds.put(trackId, true);
                    extractor.trackPids.put(trackPid, true);
                    StreamPayloadReader payloadReader = (StreamPayloadReader) readers.valueAt(i);
                    if (payloadReader != null) {
                        payloadReader.init(extractorInput, extractor.output, new MediaHandler(programNumber, trackId, 8192));
                        payloadReaders.put(trackPid, payloadReader);
                    }
                }
                // The reader stored under index, which was set in the constructor, is removed once
                // the program's streams are known.
                payloadReaders.remove(index);
                // Tells the output that the track list is complete and records that on the
                // extractor.
                extractor.output.endTracks();
                extractor.tracksEnded = true;
            }
        }
    }

    @Override
    public final TypeParameterInfo resolveTypeParameter(TypeVariableWrapper typeVariableWrapper) {
        typeVariableWrapper.getClass();
        ResolvedTypeParameter resolved = (ResolvedTypeParameter) ((LookupFunction) this.fourth).invoke(typeVariableWrapper);
        if (resolved != null) {
            return resolved;
        }
        return ((TypeParameterResolver) ((GeoAppController) this.first).secondary).resolveTypeParameter(typeVariableWrapper);
    }

    /**
     * Sets the undo button from the canUndo of the activity's undoContext, not of this object, and
     * then rebuilds the options menu; does nothing when fourth is null.
     */
    public final void refreshUndoMenu() {
        P2PRoutePointListActivity activity = (P2PRoutePointListActivity) this.fourth;
        if (activity != null) {
            TileProviderConfig undoContext = activity.undoContext;
            if (undoContext == null) {
                PropertyChecks.throwUninitialized("undoContext");
                throw null;
            }
            activity.setUndoEnabled(undoContext.canUndo());
            activity.invalidateOptionsMenu();
        }
    }

    /**
     * On API 29 and later the color is read through PaintColors; earlier versions convert the
     * paint's ARGB int with ModifierBuilder.argbToLong.
     */
    public final long getColorLong() {
        Paint paint = (Paint) this.first;
        if (Build.VERSION.SDK_INT >= 29) {
            return PaintColors.INSTANCE.roundUpColor(paint);
        }
        return ModifierBuilder.argbToLong(paint.getColor());
    }

    /**
     * Maps BUTT to 0, ROUND to 1 and SQUARE to 2, the same codes setStrokeCap2 accepts; a null or
     * any other cap also gives 0.
     */
    public final int getStrokeCapCode() {
        Paint.Cap strokeCap = ((Paint) this.first).getStrokeCap();
        int i;
        if (strokeCap == null) {
            i = -1;
        } else {
            i = strokeCap == Paint.Cap.BUTT ? 1 : strokeCap == Paint.Cap.ROUND ? 2 : strokeCap == Paint.Cap.SQUARE ? 3 : 0;
        }
        if (i != 1) {
            if (i == 2) {
                return 1;
            }
            if (i == 3) {
                return 2;
            }
        }
        return 0;
    }

    /**
     * Switch-map value 2 becomes 2 and value 3 becomes 1; value 1, a null join and anything else
     * give 0.
     */
    public final int getStrokeJoinCode() {
        Paint.Join strokeJoin = ((Paint) this.first).getStrokeJoin();
        int i;
        if (strokeJoin == null) {
            i = -1;
        } else {
            i = PaintSwitchMaps.$SwitchMap$android$graphics$Paint$Join[strokeJoin.ordinal()];
        }
        if (i != 1) {
            if (i == 2) {
                return 2;
            }
            if (i == 3) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * Returns false for an empty history, or when the position is at the start and no applied edit
     * is left to undo.
     */
    public final boolean canUndo() {
        return ((ArrayList) this.third).size() > 0 && this.index != 0;
    }

    /**
     * Advances the position, then re-applies the edit that was at the old position; returns false
     * when the position is already at the end of the history.
     */
    public final boolean redo() {
        int position = this.index;
        ArrayList entries = (ArrayList) this.third;
        if (position < entries.size()) {
            Object entry = entries.get(this.index);
            entry.getClass();
            UndoableEdit edit = (UndoableEdit) entry;
            this.index++;
            edit.redo();
            refreshUndoMenu();
            return true;
        }
        return false;
    }

    /**
     * Scales a fraction from 0 to 1 onto 0 to 255, rounding halves to even: 0.5 gives 127.5 and
     * then 128.
     */
    public final void setAlphaFraction(float f) {
        ((Paint) this.first).setAlpha((int) (float) Math.rint(f * 255.0F));
    }

    /**
     * Returns early when the mode equals the cached one, so the paint changes only on a real
     * change. API 29 and later set the blend mode; earlier versions use a PorterDuff transfer
     * mode.
     */
    public final void setBlendMode(int i) {
        if (this.index == i) {
            return;
        }
        this.index = i;
        Paint paint = (Paint) this.first;
        if (Build.VERSION.SDK_INT >= 29) {
            PaintColors.INSTANCE.setBlendModeFrom(paint, i);
            return;
        }
        paint.setXfermode(new PorterDuffXfermode(StreamUtils.toPorterDuffMode(i)));
    }

    /**
     * Same API split as getColorLong: PaintColors from API 29, otherwise the value converted to an
     * ARGB int.
     */
    public final void setColorLong(long l) {
        Paint paint = (Paint) this.first;
        if (Build.VERSION.SDK_INT >= 29) {
            PaintColors.INSTANCE.setColorFrom(paint, l);
            return;
        }
        paint.setColor(ModifierBuilder.longToArgb(l));
    }

    /**
     * Keeps the holder in third and applies its color filter, or clears the filter when the holder
     * is null.
     */
    public final void setColorFilter2(BrushHolder brushHolder) {
        this.third = brushHolder;
        ((Paint) this.first).setColorFilter(brushHolder != null ? brushHolder.colorFilter : null);
    }

    /**
     * Any nonzero value turns bitmap filtering on.
     */
    public final void setFilterBitmap2(int i) {
        ((Paint) this.first).setFilterBitmap(!(i == 0));
    }

    /**
     * Applies the holder's path effect, or clears it for null, and keeps the holder in fourth.
     */
    public final void setPathEffect2(PathEffectHolder pathEffectHolder) {
        ((Paint) this.first).setPathEffect(pathEffectHolder != null ? pathEffectHolder.pathEffect : null);
        this.fourth = pathEffectHolder;
    }

    /**
     * Keeps the shader in second as well as setting it on the paint.
     */
    public final void setShader2(Shader shader) {
        this.second = shader;
        ((Paint) this.first).setShader(shader);
    }

    /**
     * 2 gives SQUARE, 1 gives ROUND, and 0 or any other value gives BUTT.
     */
    public final void setStrokeCap2(int i) {
        ((Paint) this.first)
                .setStrokeCap(i == 2 ? Paint.Cap.SQUARE
                : i == 1 ? Paint.Cap.ROUND : i == 0 ? Paint.Cap.BUTT : Paint.Cap.BUTT);
    }

    /**
     * 0 gives MITER, 1 ROUND and 2 BEVEL; any other value also gives MITER.
     */
    public final void setStrokeJoin2(int i) {
        ((Paint) this.first)
                .setStrokeJoin(i == 0 ? Paint.Join.MITER
                : i == 2 ? Paint.Join.BEVEL : i == 1 ? Paint.Join.ROUND : Paint.Join.MITER);
    }

    public final void setStrokeWidth2(float f) {
        ((Paint) this.first).setStrokeWidth(f);
    }

    /**
     * 1 gives STROKE; every other value gives FILL.
     */
    public final void setStyle2(int i) {
        ((Paint) this.first).setStyle(i == 1 ? Paint.Style.STROKE : Paint.Style.FILL);
    }

    /**
     * Steps the position back and reverts the edit found there: with index 2, entry 1 is undone
     * and index becomes 1. Returns false at position 0.
     */
    public final boolean undo() {
        int position = this.index;
        if (position > 0) {
            position--;
            this.index = position;
            Object entry = ((ArrayList) this.third).get(position);
            entry.getClass();
            ((UndoableEdit) entry).undo();
            refreshUndoMenu();
            return true;
        }
        return false;
    }

    /**
     * Compares the renderer setup and the selection at slot i with another selection-form object
     * using Objects.equals. A null other object gives false, and an i outside either array throws.
     */
    public final boolean sameEntryAt(TileProviderConfig tileProviderConfig, int i) {
        return tileProviderConfig != null
                && Objects.equals(((RendererSetup[]) this.first)[i], ((RendererSetup[]) tileProviderConfig.first)[i])
                && Objects.equals(((TrackSelectionEntry[]) this.second)[i], ((TrackSelectionEntry[]) tileProviderConfig.second)[i]);
    }

    /**
     * With capacity 0, each sample goes straight to the consumer. Otherwise the sample is copied
     * into a pooled holder and queued, and with a positive capacity the queue is then trimmed back
     * to that size, emitting the polled heads.
     */
    public final void queueSample(long l, ParsableBytes parsableByteArray) {
        ArrayDeque pool = (ArrayDeque) this.third;
        PriorityQueue queue = (PriorityQueue) this.fourth;
        int capacity = this.index;
        if (capacity != 0) {
            // When the queue is full and the new time is below the head's, the sample is consumed
            // at once instead of queued: with the head at 100, a sample at 50 goes straight out.
            if (capacity != -1 && queue.size() >= this.index) {
                QueuedSample head = (QueuedSample) queue.peek();
                int version = RuntimeInfo.version;
                if (l < head.timeUs) {
                    ((SampleConsumer) this.first).consume(l, parsableByteArray);
                    return;
                }
            }
            QueuedSample queued;
            // Holders returned by flushToSize are reused before any new one is created.
            if (pool.isEmpty()) {
                queued = new QueuedSample();
            } else {
                queued = (QueuedSample) pool.poll();
            }
            // The counter gives each queued sample a distinct, increasing sequence number within
            // this object.
            long sequence = ((AtomicLong) this.second).getAndIncrement();
            ParsableBytes copy = queued.data;
            StateChecks.checkState(l != -9223372036854775807L);
            queued.timeUs = l;
            queued.sequence = sequence;
            // The remaining bytes are copied into the holder's data buffer, so the queued sample
            // does not refer to the caller's array.
            copy.reset(parsableByteArray.bytesLeft());
            System.arraycopy(parsableByteArray.data, parsableByteArray.position, copy.data, 0, parsableByteArray.bytesLeft());
            queue.add(queued);
            int limit = this.index;
            if (limit != -1) {
                flushToSize(limit);
            }
            return;
        }
        ((SampleConsumer) this.first).consume(l, parsableByteArray);
    }

    public final boolean hasEntryAt(int i) {
        // Reports whether slot i holds a renderer setup; i must lie within the array.
        return ((RendererSetup[]) this.first)[i] != null;
    }

    /**
     * Polls heads until at most i samples remain, hands each one to the consumer, and pushes its
     * holder onto the pool for queueSample to reuse.
     */
    public final void flushToSize(int i) {
        PriorityQueue queue = (PriorityQueue) this.fourth;
        while (queue.size() > i) {
            QueuedSample queued = (QueuedSample) queue.poll();
            int version = RuntimeInfo.version;
            ((SampleConsumer) this.first).consume(queued.timeUs, queued.data);
            ((ArrayDeque) this.third).push(queued);
        }
    }
}

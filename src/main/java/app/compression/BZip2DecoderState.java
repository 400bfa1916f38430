/*
 * Preallocates working arrays for a decoder: most have fixed sizes, such as six rows of 258
 * entries for limit, base and perm. The output buffer is sized from the constructor argument.
 */
package app.compression;

public final class BZip2DecoderState {
   public final char[][] charBlocks = new char[6][258];
    public final byte[] selector = new byte[18002];
    public final byte[] tableLens = new byte[6];
   public final int[] unzftab = new int[256];
   public final int[][] limit = new int[6][258];
   public final int[][] base = new int[6][258];
   public final int[][] perm = new int[6][258];
    public final int[] minLens = new int[6];
    public final int[] cftab = new int[257];
    public final byte[] outputBuffer;
    public final byte[] seqToUnseq = new byte[256];
    public final byte[] selectorMtf = new byte[18002];
    public final boolean[] inUse = new boolean[256];
    public final char[] mtfSymbol = new char[256];
    /**
     * The constructor leaves tt null.
     */
    public int[] tt;

    /**
     * The buffer holds i * 100000 bytes, so i = 9 gives 900000; a negative i throws
     * NegativeArraySizeException.
     */
    public BZip2DecoderState(int i) {
        this.outputBuffer = new byte[i * 100000];
    }
}

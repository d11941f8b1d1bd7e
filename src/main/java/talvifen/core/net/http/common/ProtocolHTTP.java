/*
 * Builds the fixed 18-byte header that goes in front of every request body. sendHeartPackage fills
 * a constant byte template, then copies the caller's command bytes in at offset 14 and the
 * sub-command bytes at offset 16. After the header and body are merged, setBodyLen writes the body
 * length at offset 6 of the merged array. The static mHeadData holds the header built most
 * recently, and getHeadData returns it. getInstance lazily creates one shared instance and bumps a
 * static request counter on every call.
 */
package talvifen.core.net.http.common;

import talvifen.core.util.ByteCodeUtil;

public class ProtocolHTTP {

    private static ProtocolHTTP mProtocolCF;

    private int mTag;
    private int mVerCode;
    private int mTermType;
    private int mBodyLen;
    private int mCompress;
    private int mEncript;
    private int mChecksum;
    private long mCrtTime;
    private int mMFunID;
    private int mSFunID;
    /**
     * Counts getInstance calls, including the first one that creates the instance.
     */
    private static volatile long mReqCode;
    private static byte[] mHeadData;
    private static byte[] SYNC = new byte[0];

    public static final int MAGIC_NO = 63701;
    public static final int MSG_TYPE_JSON = 1;

    /**
     * Creation is guarded by the SYNC lock, so concurrent first calls still create only one
     * instance.
     */
    public static ProtocolHTTP getInstance() {
        synchronized (SYNC) {
            if (mProtocolCF == null) {
                mProtocolCF = new ProtocolHTTP();
            }
        }
        mReqCode++;

        return mProtocolCF;
    }

    /**
     * The method is static synchronized, so it locks the class and two callers cannot build into
     * mHeadData at the same time. Each call allocates a new array, so an array returned earlier is
     * not changed when mHeadData is reassigned later.
     */
    public static synchronized byte[] sendHeartPackage(byte[] cmd, byte[] cmd_) {
        mHeadData = new byte[18];
        mHeadData[0] = (byte) 213;
        mHeadData[1] = (byte) 248;
        mHeadData[2] = 1;
        mHeadData[3] = 16;
        mHeadData[4] = 1;
        mHeadData[5] = 0;
        mHeadData[6] = 20;
        mHeadData[7] = 0;
        mHeadData[8] = 0;
        mHeadData[9] = 0;
        mHeadData[10] = -52;
        mHeadData[11] = -52;
        mHeadData[12] = -52;
        mHeadData[13] = -52;
        mHeadData[14] = 16;
        mHeadData[15] = 0;
        mHeadData[16] = 17;
        mHeadData[17] = 0;
        // Copies all of cmd starting at offset 14. More than 4 command bytes would run past the
        // 18-byte array and throw ArrayIndexOutOfBoundsException, which doPostNow reports as
        // INDEXOUTOF.
        mHeadData = setOdrCode(cmd, mHeadData);//根据传过来cmd对mHeadData第15个参数进行赋值,
        // The sub-command starts at offset 16, so it has room for at most 2 bytes.
        mHeadData = setSFunID(cmd_, mHeadData);//根据传过来cmd_对mHeadData第17个参数进行赋值,

        return mHeadData;
    }

    /**
     * Same template, but it sets the fixed value 22 at offset 16 and copies no caller bytes.
     */
    public static synchronized byte[] testsendHeartPackage() {
        mHeadData = new byte[18];
        mHeadData[0] = (byte) 213;
        mHeadData[1] = (byte) 248;
        mHeadData[2] = 1;
        mHeadData[3] = 16;
        mHeadData[4] = 1;
        mHeadData[5] = 0;
        mHeadData[6] = 20;
        mHeadData[7] = 0;
        mHeadData[8] = 0;
        mHeadData[9] = 0;
        mHeadData[10] = -52;
        mHeadData[11] = -52;
        mHeadData[12] = -52;
        mHeadData[13] = -52;
        mHeadData[14] = 16;
        mHeadData[15] = 0;
        mHeadData[16] = 22;
        mHeadData[17] = 0;
        return mHeadData;
    }

    public byte[] getHeadData() {
        return mHeadData;
    }

    /**
     * The private setters store their value in a field and copy leading bytes of its ByteCodeUtil
     * encoding into mHeadData at fixed offsets (0, 2, 4, 8, 9, 10, 12). They write into whichever
     * array was assigned last, so mHeadData must already be non-null.
     */
    private void setMagicNo(int magicNo) {
        mTag = magicNo;
        byte[] bTemp = ByteCodeUtil.intToBytes(mTag);
        System.arraycopy(bTemp, 0, mHeadData, 0, 2);
    }

    private void setVerCode(int verCode) {
        mVerCode = verCode;
        byte[] bTemp = ByteCodeUtil.intToBytes(mVerCode);
        System.arraycopy(bTemp, 0, mHeadData, 2, 2);
    }

    private void setTermType(int msgType) {
        mTermType = msgType;
        byte[] bTemp = ByteCodeUtil.intToBytes(mTermType);
        System.arraycopy(bTemp, 0, mHeadData, 4, 2);
    }

    /**
     * Takes the merged header-plus-body array rather than the static field, so offset 6 falls
     * inside its header part. It copies every byte returned by intToBytes_, so the array needs at
     * least 6 plus that many bytes.
     */
    public static byte[] setBodyLen(int bodyLen, byte[] mHeadData) {

        byte[] bTemp = ByteCodeUtil.intToBytes_(bodyLen);
        System.arraycopy(bTemp, 0, mHeadData, 6, bTemp.length);

        return mHeadData;

    }

    /**
     * The int is widened and encoded with longToBytes, and only its first byte is kept.
     */
    private void setCompress(int compress) {
        mCompress = compress;
        byte[] bTemp = ByteCodeUtil.longToBytes((long) mCompress);
        System.arraycopy(bTemp, 0, mHeadData, 8, 1);

    }

    private void setEncript(int encript) {
        mEncript = encript;
        byte[] bTemp = ByteCodeUtil.intToBytes(mEncript);
        System.arraycopy(bTemp, 0, mHeadData, 9, 1);

    }

    private void setCrcCode(int checksum) {
        mChecksum = checksum;
        byte[] bTemp = ByteCodeUtil.intToBytes(mChecksum);
        System.arraycopy(bTemp, 0, mHeadData, 10, 2);

    }

    /**
     * Only the first 2 bytes of the long's encoding reach the header.
     */
    private void setCrtTime(long crtTime) {
        mCrtTime = crtTime;
        byte[] bTemp = ByteCodeUtil.longToBytes(mCrtTime);
        System.arraycopy(bTemp, 0, mHeadData, 12, 2);

    }

    /**
     * Modifies the given array in place and returns that same array.
     */
    public static byte[] setOdrCode(byte[] cmd, byte[] mHeadData) {
        System.arraycopy(cmd, 0, mHeadData, 14, cmd.length);

        return mHeadData;
    }

    private static byte[] setSFunID(byte[] sFunID, byte[] mHeadData) {
        System.arraycopy(sFunID, 0, mHeadData, 16, sFunID.length);

        return mHeadData;

    }
}

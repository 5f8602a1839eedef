/*
 * Stores strings as files in a cache directory, one file per key, and keeps the total bytes and
 * file count under limits by deleting the least recently used files. DiskCache reads and writes
 * file contents and uses CacheValueCodec to parse an optional expiry header. Its inner DiskStore
 * tracks each file's access time plus the overall size and count. Instances are shared per
 * directory and process, so all callers of one directory use one DiskStore and its counters. A new
 * DiskStore scans existing files on a background thread, so its totals are incomplete until that
 * scan ends.
 */
package com.prirato.sdk.core.media;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A file-backed key/value string cache.
 * <pre>
 *     DiskCache mCache = DiskCache.getInstance(context);
 *     mCache.put("key", "value");
 *     String value = mCache.get("key");
 * </pre>
 */
public class DiskCache {

    /**
     * Keyed by the absolute directory path plus "_" and the process id, for example
     * ".../cache/ACache_1234". Entries are only ever added to this map.
     */
    private static Map<String, DiskCache> instances = new HashMap<>();

    public static DiskCache getInstance(Context ctx) {
        return getInstance(ctx, "ACache");
    }

    /**
     * Returns the DiskCache instance of this process for the given cache dir, creating it on first use.
     * @param ctx Context to get target cache dir
     * @param cacheName The name of cache dir
     */
    public static DiskCache getInstance(Context ctx, String cacheName) {
        File dir = new File(ctx.getCacheDir(), cacheName);
        // The limits are 50,000,000 bytes and Integer.MAX_VALUE files, so in practice only the
        // size limit causes eviction.
        return getInstance(dir, 50000000L, Integer.MAX_VALUE);

    }

    public static DiskCache getInstance(File dir, long maxSize, int maxCount) {
        // getAbsoluteFile() turns into its path string when concatenated, so this lookup key
        // matches the getAbsolutePath() key stored below.
        DiskCache manager = instances.get(dir.getAbsoluteFile() + getProcessKey());
        if (manager == null) {
            manager = new DiskCache(dir, maxSize, maxCount);
            instances.put(dir.getAbsolutePath() + getProcessKey(), manager);
        }
        return manager;
    }

    private static String getProcessKey() {
        return "_" + android.os.Process.myPid();
    }

    private DiskStore storage;

    private DiskCache(File cacheDir, long maxSize, int maxCount) {
        // The directory must already exist or be creatable; otherwise construction fails with a
        // RuntimeException.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new RuntimeException("can't make dirs in " + cacheDir.getAbsolutePath());
        }
        storage = new DiskStore(cacheDir, maxSize, maxCount);
    }

    // =======================================
    // ============ String 数据 读写 ==============
    // =======================================


    /**
     * Save data in cache
     * @param key
     * @param value
     */
    public void put(String key, String value) {
        // The value is written verbatim with no expiry header, so expiry applies only when the
        // value itself begins with a header in the format CacheValueCodec reads.
        File file = storage.fileFor(key);
        // Drop the previous value's size and count before it is overwritten.
        storage.deleteKey(key);
        // addFile runs in the finally block, so the file is counted and may trigger eviction even
        // when opening or writing it failed.
        BufferedWriter out = null;
        try {
            out = new BufferedWriter(new FileWriter(file), 1024);
            out.write(value);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // 调用文件管理器
            storage.addFile(file);
        }
    }

    /**
     * Read data from cache
     * @param key
     * @return
     */
    public String get(String key) {
        // Touching first refreshes the LRU time of a stored file on every read.
        File file = storage.touchFile(key);
        if (!file.exists()) {
            return null;
        }
        BufferedReader in = null;
        try {
            in = new BufferedReader(new FileReader(file));
            StringBuilder accumulator = new StringBuilder();
            char[] buffer = new char[1024];
            int read;
            // Read as raw characters so line breaks are kept.
            while ((read = in.read(buffer)) != -1) {
                accumulator.append(buffer, 0, read);
            }
            String valueStr=accumulator.toString();
            // An expired value is deleted, which also removes it from the store's size and count.
            if (CacheValueCodec.isExpired(valueStr)) {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                remove(key);
                return null;
            } else {
                // Otherwise any header is stripped up to the first space.
                return CacheValueCodec.extractValue(valueStr);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;


    }


    /**
     * Remove data from cache
     * @param key
     * @return Return true if success
     */
    public boolean remove(String key) {
        // Returns false when no file existed for the key.
        return storage.deleteKey(key);
    }

    /**
     * Parses the optional "timestamp-seconds " expiry header in front of a cached value.
     */
    private static class CacheValueCodec {
        /**
         * The header is 13 bytes of save time in milliseconds, then '-', then a lifetime in
         * seconds, then a space before the value. For "0000000001000-60 hello" the parts are
         * "0000000001000" and "60", so time is 1000 and the value counts as expired once the clock
         * passes 1000 + 60 * 1000 = 61000.
         */
        private static boolean isExpired(String str) {
            return isExpired(str.getBytes());
        }

        private static boolean isExpired(byte[] bytes) {
            String[] strings = splitHeader(bytes);
            if (strings == null || strings.length != 2) {
                return false;
            }

            // strip leading zeros from the timestamp
            while (strings[0].startsWith("0")) {
                strings[0] = strings[0].substring(1, strings[0].length());
            }

            // Non-digit header text is not a timestamp header, so the value does not expire.
            long time;
            long expireAt;
            try {
                // A time part made only of zeros is stripped to an empty string, which fails to
                // parse and so counts as not expired.
                time = Long.valueOf(strings[0]);
                expireAt = Long.valueOf(strings[1]);
            } catch (NumberFormatException e) {
                return false;
            }
            if (System.currentTimeMillis() > time + expireAt * 1000L) return true;

            return false;
        }

        private static String extractValue(String str) {
            // Cuts at the first space only when the header check passes, so "hello world", which
            // has no header, is returned whole.
            return str != null && hasTimestampHeader(str.getBytes())
                    ? str.substring(str.indexOf(' ') + 1, str.length())
                    : str;
        }

        private static boolean hasTimestampHeader(byte[] bytes) {
            // Requires more than 15 bytes, a '-' at index 13 and a first space after index 14, so
            // the lifetime part has at least one byte.
            return bytes != null
                    && bytes.length > 15
                    && bytes[13] == '-'
                    && indexOfByte(bytes, ' ') > 14;
        }

        private static String[] splitHeader(byte[] bytes) {
            if (!hasTimestampHeader(bytes)) return null;
            return new String[]{
                    new String(copyRange(bytes, 0, 13)),
                    new String(copyRange(bytes, 14, indexOfByte(bytes, ' ')))
            };
        }

        /**
         * Returns the first index whose byte equals target, or -1 if there is none.
         */
        private static int indexOfByte(byte[] arr, char target) {
            for (int i = 0; i < arr.length; i++) {
                if (arr[i] == target) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * When to runs past the end of original, the tail of the copy is left as zero bytes.
         */
        private static byte[] copyRange(byte[] original, int from, int to) {
            int newLength = to - from;
            if (newLength < 0)
                throw new IllegalArgumentException(from + " > " + to);
            byte[] copy = new byte[newLength];
            System.arraycopy(original, from, copy, 0,
                    Math.min(original.length - from, newLength));
            return copy;
        }
    }

    /**
     * Tracks which cache files exist, when each was last used, and their total size and count. It
     * deletes the least recently used file when adding one would exceed maxCount or maxSize. The
     * counters are atomics and the map is synchronized because put, get and the startup scan
     * thread all update them.
     */
    public class DiskStore {
        /**
         * Last access time of each cached file
         */
        private final Map<File, Long> lastModifiedMap = Collections.synchronizedMap(new HashMap<File, Long>());

        protected File directory;

        private final long maxSize;
        private final AtomicLong totalSize;

        private final int maxCount;
        private final AtomicInteger fileCount;

        /**
         * The scan starts as the last step, so the counters begin at zero and are filled in when
         * the scan thread finishes.
         */
        private DiskStore(File directory, long maxSize, int maxCount) {
            this.directory = directory;
            this.maxSize = maxSize;
            this.maxCount = maxCount;
            this.totalSize = new AtomicLong();
            fileCount = new AtomicInteger();
            scanExistingFiles();
        }

        /**
         * Runs on a background thread. Until it finishes, the totals are zero and the map is
         * empty, and then its totals are added to whatever addFile counted meanwhile.
         */
        private void scanExistingFiles() {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    File[] files = directory.listFiles();
                    if (files != null) {
                        int tempSize = 0;
                        int count = 0;
                        for (File file : files) {
                            // Files that addFile registered during the scan are skipped so they
                            // are not counted twice. The remaining files get their on-disk
                            // modification time as their access time, which addFile and touchFile
                            // keep up to date.
                            if (lastModifiedMap.containsKey(file)) continue;
                            tempSize += fileSize(file);
                            count++;
                            lastModifiedMap.put(file, file.lastModified());
                        }
                        totalSize.addAndGet(tempSize);
                        fileCount.addAndGet(count);
                    }
                }
            }).start();
        }

        /**
         * 增加一个文件时，比较缓存大小，检测文件大小、文件个数
         * 每次put进来都得将lastModified纪录一下，那时避免频繁在addFile中使用File.lastModified耗时；
         * 使用lastModifiedMap将最后修改的时间保存起来，移除最久没有使用的文件；
         * @param file 需要缓存的 File
         */
        private void addFile(File file) {
            // 检查文件个数
            int lastFileCount = fileCount.get();
            // With the default maxCount of Integer.MAX_VALUE, this loop never runs.
            while (lastFileCount + 1 > maxCount) {
                long freedSize = evictOldest();
                // 同步减去文件大小
                totalSize.addAndGet(-freedSize);
                // 同步减去文件个数
                lastFileCount = fileCount.addAndGet(-1);
            }
            // 增加文件个数
            fileCount.addAndGet(1);
            long valueSize = fileSize(file);

            // 比较缓存大小 byte
            long dataSize = totalSize.get();
            // The new file is not in the map, because put removed its entry first, so it cannot
            // evict itself. For example, with maxSize 100, totalSize 90 and a 30-byte file,
            // evicting a 40-byte oldest file leaves 50; 50 + 30 fits, and totalSize ends at 80. An
            // empty map ends the loop even if the limit is still exceeded.
            while (dataSize + valueSize > maxSize && !lastModifiedMap.isEmpty()) {
                // 清除超出缓存的数据大小
                long freedSize = evictOldest();
                // 同步减去大小
                dataSize = totalSize.addAndGet(-freedSize);
            }
            totalSize.addAndGet(valueSize);

            Long currentTime = System.currentTimeMillis();
            // Storing the time on disk as well lets a scan in a later process rebuild the
            // least-recently-used order.
            file.setLastModified(currentTime);
            lastModifiedMap.put(file, currentTime);
        }

        /**
         * Sets the disk time even for untracked files but updates the map only for tracked ones,
         * so a read never registers a file or changes the counters.
         */
        private File touchFile(String key) {
            File file = fileFor(key);
            Long currentTime = System.currentTimeMillis();
            file.setLastModified(currentTime);
            if (lastModifiedMap.containsKey(file)) {
                lastModifiedMap.put(file, currentTime);
            }
            return file;
        }

        private File fileFor(String key) {
            // The file name is the key's hashCode in decimal; for example, "a" becomes "97".
            return new File(directory, "" + key.hashCode());
        }

        private boolean deleteKey(String key) {
            File file = fileFor(key);
            // The size is read before deleting because length() returns 0 afterwards. The counters
            // change only if the file was tracked in the map, so deleting an unscanned or missing
            // file leaves the totals unchanged.
            long size = fileSize(file);
            boolean deleted = file.delete();
            if (!file.exists() && lastModifiedMap.remove(file) != null) {
                totalSize.addAndGet(-size);
                fileCount.addAndGet(-1);
            }
            return deleted;
        }

        private long evictOldest() {
            // Returns 0 when no file is tracked.
            if (lastModifiedMap.isEmpty()) return 0;

            File oldest = null;
            Long oldestFileTimestamp = null;
            Set<Map.Entry<File, Long>> accessLaterThanList = lastModifiedMap.entrySet();

            // Iterating a view of a synchronizedMap requires holding the map's lock. The scan is
            // linear in the number of tracked files and picks the smallest access time.
            synchronized (lastModifiedMap) {
                for (Map.Entry<File, Long> entry : accessLaterThanList) {
                    if (oldest == null) {
                        oldest = entry.getKey();
                        oldestFileTimestamp = entry.getValue();
                    } else {
                        Long lastModifiedTs = entry.getValue();
                        if (lastModifiedTs < oldestFileTimestamp) {
                            oldest = entry.getKey();
                            oldestFileTimestamp = lastModifiedTs;
                        }
                    }
                }
            }

            // Length is read before delete, since it is 0 afterwards. If delete fails on an existing
            // file, the entry stays but its size is still returned.
            long fileSize = fileSize(oldest);
            // The entry is removed when the file is gone, whether it was deleted now or was
            // already missing.
            if (oldest.delete() || !oldest.exists()) {
                lastModifiedMap.remove(oldest);
            }
            return fileSize;
        }

        private long fileSize(File file) {
            return file.length();
        }
    }
}

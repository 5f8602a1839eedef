package ads;

/**
 * The mediated network of a MAX ad, told apart by the hash of its (hidden) network name; code is the
 * value the revenue report sends.
 */
public enum AdNetwork {
    NO(0),
    NETWORK_HASH_NEG_2101398755(1),
    NETWORK_HASH_NEG_2101048242(2),
    NETWORK_HASH_NEG_1911674237(3),
    NETWORK_HASH_NEG_1797095055(4),
    NETWORK_HASH_NEG_1721428911(5),
    NETWORK_HASH_NEG_1164953351(6),
    NETWORK_HASH_NEG_885611305(7),
    NETWORK_HASH_NEG_646417621(8),
    NETWORK_HASH_NEG_513187163(9),
    NETWORK_HASH_2390490(10),
    NETWORK_HASH_2424269(11),
    NETWORK_HASH_68348604(12),
    NETWORK_HASH_74498523(13),
    NETWORK_HASH_149942051(14),
    NETWORK_HASH_561774310(15),
    NETWORK_HASH_822154038(16),
    NETWORK_HASH_1214795319(17),
    NETWORK_HASH_1553154373(18);

    public final int code;

    AdNetwork(int code) {
        this.code = code;
    }
}

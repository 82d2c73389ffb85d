/*
 * Pairs two XML entry names with fixed int constants, 2131034112 and 2131034113.
 */
package com.mitavex.takedown;

public final class R$xml {
    public static final int vunfkgle_backup_rule = 2131034112;
    public static final int yixin_file_path = 2131034113;
}

/*
 * Applies one fixed string in a way chosen by type. Type 0 writes it as balancerUrl on the
 * settings row with the smallest id, through the given SQLiteConnection. Type 1 pads or prefixes a
 * string argument, type 2 compares a Pair's second element with it, and any other type tests plain
 * string equality.
 */
package com.rg.nomadvpn.db

class StringBoundFunction : (Any?) -> Any? {
    @JvmField
    val value: String
    @JvmField
    val type: Int

    constructor(str: String, type: Int) {
        this.type = type
        this.value = str
    }

    override fun invoke(arg: Any?): Any? {
        when (type) {
            0 -> {
                val url = value

                (arg as androidx.sqlite.SQLiteConnection).prepare("UPDATE settings SET balancerUrl = ? WHERE id = (SELECT id FROM settings ORDER BY id LIMIT 1)").run {
                    try {
                        bindText(1, url)
                        step()
                    } finally {
                        // The statement is closed even if bind or step throws.
                        close()
                    }
                }
                return null
            }
            1-> {
                // Blank lines are padded up to the prefix, other lines get it prepended.
                val db = arg as String
                val shortcut = value
                // For example, with prefix ">>", the input " " gives ">>" and "abc" gives ">>abc".
                return if (db.isBlank())
                    if (db.length < shortcut.length) {
                        shortcut
                    } else {
                        db
                    }
                else {
                    shortcut + db
                }
            }
            2 -> {
                return (arg as Pair<*, *>).second == value
            }
            else -> {
                return (arg as String) == value
            }
        }
    }

}

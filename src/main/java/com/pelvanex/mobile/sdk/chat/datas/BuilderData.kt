/*
 * Holds a builder's settings; clone makes a field-by-field copy of all four values.
 */
package com.pelvanex.mobile.sdk.chat.datas

class BuilderData : Cloneable {
    var flag: Int = 0
    var userId: String = ""
    var cookie: String = ""
    var fanTicket: String = ""

    public override fun clone(): BuilderData {
        return super.clone() as BuilderData
    }
}

/*
 * Gson data holder for a two-level tree. The top list holds Province entries, each with a name and
 * its own list of City entries.
 */
package com.zenvono.game.data.entities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ChinaCities{
    @SerializedName("list")
    @Expose
    var list:ArrayList<Province> = ArrayList()


    class Province{
        @SerializedName("name")
        @Expose
        var name:String = ""

        @SerializedName("cities")
        @Expose
        var cities:ArrayList<City> = ArrayList()
    }

    class City{
        @SerializedName("name")
        @Expose
        var name:String = ""
    }

    /**
     * Province has no toString of its own, so the list prints class names and hashes rather than
     * names.
     */
    override fun toString(): String {
        return "ChinaCities(list=$list)"
    }


}

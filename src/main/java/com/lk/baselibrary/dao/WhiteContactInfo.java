/*
 * Mutable record of a name and a phone string with a boxed Long id that may be null. It carries no
 * device or group field, so the record alone does not say which watch it belongs to.
 */
package com.lk.baselibrary.dao;

/** A white-list contact of a watch (greenDAO entity). */
public class WhiteContactInfo {
    private Long id;
    private String name;
    private String phone;

    public WhiteContactInfo(Long id, String name, String phone) {
        this.id = id;
        this.name = name;
        this.phone = phone;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}

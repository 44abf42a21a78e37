/*
 * Holds seven string fields behind plain getters and setters, and implements Serializable so
 * instances can be written and read back through Java serialization.
 */
package com.example.traffic.model.bean;

import java.io.Serializable;

public class WZInfoDetail implements Serializable
{
	/**
	 * A fixed serialVersionUID lets serialized instances be read back after recompiling, as long
	 * as the fields stay compatible; changing this number makes older serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -2299445743451652272L;
	private String wfxw;
	private String fxjg;
	private String wfdz;
	private String wfsj;
	private String kfje;
	private String kffs;
	private String zt;
	
	public String getWfxw() {
		return wfxw;
	}
	public void setWfxw(String wfxw) {
		this.wfxw = wfxw;
	}
	public String getFxjg() {
		return fxjg;
	}
	public void setFxjg(String fxjg) {
		this.fxjg = fxjg;
	}
	public String getWfdz() {
		return wfdz;
	}
	public void setWfdz(String wfdz) {
		this.wfdz = wfdz;
	}
	public String getWfsj() {
		return wfsj;
	}
	public void setWfsj(String wfsj) {
		this.wfsj = wfsj;
	}
	public String getKfje() {
		return kfje;
	}
	public void setKfje(String kfje) {
		this.kfje = kfje;
	}
	public String getKffs() {
		return kffs;
	}
	public void setKffs(String kffs) {
		this.kffs = kffs;
	}
	public String getZt() {
		return zt;
	}
	public void setZt(String zt) {
		this.zt = zt;
	}
	
	
}

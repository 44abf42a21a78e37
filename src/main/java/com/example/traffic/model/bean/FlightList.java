/*
 * Models a flight response whose result is a list of ResultEntity entries, each describing one
 * flight, next to a code and a type string. ResultEntity carries the same flight fields as
 * FlightBean.ResultEntity but is a separate type, so turning a list response into single-flight
 * objects means copying field by field. The list is stored and returned by reference, so changes
 * made through the caller's list, or through the one getResult hands back, are seen here too. An
 * unset list is null, not empty.
 */
package com.example.traffic.model.bean;

import java.util.List;

public class FlightList extends BaseObject {

	private String code;
	/**
	 * Typed as List, so any implementation is accepted; entries keep the caller's order, and
	 * nothing here sorts them or removes duplicates.
	 */
	private List<ResultEntity> result;
	private String type;

	public void setCode(String code) {
		this.code = code;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Null is accepted, so code that iterates getResult must check for null as well as for an
	 * empty list.
	 */
	public void setResult(List<ResultEntity> result) {
		this.result = result;
	}

	/**
	 * Returns the stored code string as set; null until setCode runs.
	 */
	public String getCode() {
		return code;
	}

	public String getType() {
		return type;
	}

	public List<ResultEntity> getResult() {
		return result;
	}

	/**
	 * Static, so entries can be built without an enclosing FlightList; fields are read and written
	 * through the plain accessors below, with no validation.
	 */
	public static class ResultEntity {

		private String FlightNo;
		private String FlightCompany;
		private String FlightState;
		private String FlightYear;
		/**
		 * The one int field: it starts at 0 and cannot be null, so an entry without this value
		 * looks the same as one whose value is 0.
		 */
		private int FlightWaitData;
		private String FlightDepcode;
		private String FlightArrcode;
		/**
		 * The PlanDate, ReadyDate and plain Date departure/arrival times are raw strings; ordering
		 * or comparing them needs parsing in the source's format, and an absent time reads as
		 * null.
		 */
		private String FlightDeptimePlanDate;
		private String FlightArrtimePlanDate;

		private String FlightDeptimeReadyDate;
		private String FlightArrtimeReadyDate;

		private String FlightDeptimeDate;
		private String FlightArrtimeDate;
		private String FlightTerminal;
		private String FlightHTerminal;
		private String CheckinTable;
		private String BoardGate;
		private String bridge;
		private String BaggageID;
		private String generic;

		private String OntimeRate;

		/**
		 * distance and FlightDuration are strings, so any units in them stay as set and would have
		 * to be stripped before doing arithmetic.
		 */
		private String distance;
		private String FlightDuration;

		private String FlightDepAirport;
		private String FlightArrAirport;

		private String DepWeather;
		private String ArrWeather;

		private String depWeatherIcon;
		private String depWeatherTemper;

		private String arrWeatherIcon;
		private String arrWeatherTemper;
		private String color;

		private String BoardState;

		/**
		 * Snake_case names give accessors such as getOrg_timezone; these strings are not applied
		 * to the time fields here.
		 */
		private String org_timezone;
		private String dst_timezone;

		/**
		 * Declared last here but first in FlightBean.ResultEntity; declaration order does not
		 * affect the accessors, so the two types expose the same properties.
		 */
		private String FlightDep;
		private String FlightArr;

		private String fcategory;

		public void setFcategory(String fcategory) {
			this.fcategory = fcategory;
		}

		public void setOrg_timezone(String org_timezone) {
			this.org_timezone = org_timezone;
		}

		public void setDst_timezone(String dst_timezone) {
			this.dst_timezone = dst_timezone;
		}

		/**
		 * Lowercase parameter, capitalized field: the bean property name is taken from the method,
		 * flightNo, while a mapper that reads fields directly sees FlightNo.
		 */
		public void setFlightNo(String flightno) {
			this.FlightNo = flightno;
		}

		public void setFlightCompany(String flightcompany) {
			this.FlightCompany = flightcompany;
		}

		public void setFlightDepcode(String flightdepcode) {
			this.FlightDepcode = flightdepcode;
		}

		public void setFlightArrcode(String flightarrcode) {
			this.FlightArrcode = flightarrcode;
		}

		public void setFlightDeptimePlanDate(String flightdeptimeplandate) {
			this.FlightDeptimePlanDate = flightdeptimeplandate;
		}

		public void setFlightArrtimePlanDate(String flightarrtimeplandate) {
			this.FlightArrtimePlanDate = flightarrtimeplandate;
		}

		public void setFlightDeptimeReadyDate(String flightdeptimereadydate) {
			this.FlightDeptimeReadyDate = flightdeptimereadydate;
		}

		public void setFlightArrtimeReadyDate(String flightarrtimereadydate) {
			this.FlightArrtimeReadyDate = flightarrtimereadydate;
		}

		public void setFlightDeptimeDate(String flightdeptimedate) {
			this.FlightDeptimeDate = flightdeptimedate;
		}

		public void setFlightArrtimeDate(String flightarrtimedate) {
			this.FlightArrtimeDate = flightarrtimedate;
		}

		public void setCheckinTable(String checkintable) {
			this.CheckinTable = checkintable;
		}

		public void setBoardGate(String boardgate) {
			this.BoardGate = boardgate;
		}

		public void setBaggageID(String baggageid) {
			this.BaggageID = baggageid;
		}

		public void setBoardState(String boardstate) {
			this.BoardState = boardstate;
		}

		public void setFlightState(String flightstate) {
			this.FlightState = flightstate;
		}

		public void setFlightHTerminal(String flighthTerminal) {
			this.FlightHTerminal = flighthTerminal;
		}

		public void setFlightTerminal(String flightterminal) {
			this.FlightTerminal = flightterminal;
		}

		public void setFlightDep(String FlightDep) {
			this.FlightDep = FlightDep;
		}

		public void setFlightArr(String FlightArr) {
			this.FlightArr = FlightArr;
		}

		public void setOntimeRate(String OntimeRate) {
			this.OntimeRate = OntimeRate;
		}

		public void setGeneric(String generic) {
			this.generic = generic;
		}

		public void setFlightYear(String FlightYear) {
			this.FlightYear = FlightYear;
		}

		/**
		 * Takes a primitive int, so a caller cannot pass null; absence can only show up as the
		 * default 0.
		 */
		public void setFlightWaitData(int FlightWaitData) {
			this.FlightWaitData = FlightWaitData;
		}

		public void setBridge(String bridge) {
			this.bridge = bridge;
		}

		public void setFlightDepAirport(String FlightDepAirport) {
			this.FlightDepAirport = FlightDepAirport;
		}

		public void setFlightArrAirport(String FlightArrAirport) {
			this.FlightArrAirport = FlightArrAirport;
		}

		public void setDepWeather(String DepWeather) {
			this.DepWeather = DepWeather;
		}

		public void setArrWeather(String ArrWeather) {
			this.ArrWeather = ArrWeather;
		}

		public void setFlightDuration(String FlightDuration) {
			this.FlightDuration = FlightDuration;
		}

		public void setDistance(String distance) {
			this.distance = distance;
		}

		public void setDepWeatherIcon(String depWeatherIcon) {
			this.depWeatherIcon = depWeatherIcon;
		}

		public void setDepWeatherTemper(String depWeatherTemper) {
			this.depWeatherTemper = depWeatherTemper;
		}

		public void setArrWeatherIcon(String arrWeatherIcon) {
			this.arrWeatherIcon = arrWeatherIcon;
		}

		public void setArrWeatherTemper(String arrWeatherTemper) {
			this.arrWeatherTemper = arrWeatherTemper;
		}

		public void setColor(String color) {
			this.color = color;
		}

		public String getFcategory() {
			return fcategory;
		}

		public String getOrg_timezone() {
			return org_timezone;
		}

		public String getDst_timezone() {
			return dst_timezone;
		}

		public String getFlightNo() {
			return FlightNo;
		}

		public String getFlightCompany() {
			return FlightCompany;
		}

		public String getFlightDepcode() {
			return FlightDepcode;
		}

		public String getFlightArrcode() {
			return FlightArrcode;
		}

		public String getFlightDeptimePlanDate() {
			return FlightDeptimePlanDate;
		}

		public String getFlightArrtimePlanDate() {
			return FlightArrtimePlanDate;
		}

		public String getFlightDeptimeReadyDate() {
			return FlightDeptimeReadyDate;
		}

		public String getFlightArrtimeReadyDate() {
			return FlightArrtimeReadyDate;
		}

		public String getFlightDeptimeDate() {
			return FlightDeptimeDate;
		}

		public String getFlightArrtimeDate() {
			return FlightArrtimeDate;
		}

		public String getCheckinTable() {
			return CheckinTable;
		}

		public String getBoardGate() {
			return BoardGate;
		}

		public String getBaggageID() {
			return BaggageID;
		}

		public String getBoardState() {
			return BoardState;
		}

		public String getFlightState() {
			return FlightState;
		}

		public String getFlightHTerminal() {
			return FlightHTerminal;
		}

		public String getFlightTerminal() {
			return FlightTerminal;
		}

		public String getFlightDep() {
			return FlightDep;
		}

		public String getFlightArr() {
			return FlightArr;
		}

		public String getOntimeRate() {
			return OntimeRate;
		}

		public String getGeneric() {
			return generic;
		}

		public String getFlightYear() {
			return FlightYear;
		}

		/**
		 * Returns 0 when setFlightWaitData was never called.
		 */
		public int getFlightWaitData() {
			return FlightWaitData;
		}

		public String getBridge() {
			return bridge;
		}

		public String getFlightDepAirport() {
			return FlightDepAirport;
		}

		public String getFlightArrAirport() {
			return FlightArrAirport;
		}

		public String getDepWeather() {
			return DepWeather;
		}

		public String getArrWeather() {
			return ArrWeather;
		}

		public String getFlightDuration() {
			return FlightDuration;
		}

		public String getDistance() {
			return distance;
		}

		public String getDepWeatherIcon() {
			return depWeatherIcon;
		}

		public String getDepWeatherTemper() {
			return depWeatherTemper;
		}

		public String getArrWeatherIcon() {
			return arrWeatherIcon;
		}

		public String getArrWeatherTemper() {
			return arrWeatherTemper;
		}

		/**
		 * Returns the stored color string unchecked; null until setColor runs.
		 */
		public String getColor() {
			return color;
		}

	}
}

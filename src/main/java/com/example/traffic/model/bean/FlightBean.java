/*
 * Models a flight lookup response: a code string, a type string and one ResultEntity holding the
 * details of a single flight, such as its number, carrier, state, departure and arrival codes,
 * three pairs of times, terminals, check-in, gate, baggage, weather, duration, distance, on-time
 * rate and time zones. The outer accessors only store and return references, so a ResultEntity
 * handed to setResult stays shared with the caller, and later changes to it show through
 * getResult. All flight values except FlightWaitData are Strings, so nothing here parses or checks
 * them, and any that are unset read as null.
 */
package com.example.traffic.model.bean;

public class FlightBean extends BaseObject {

	/**
	 * @param result
	 *            the result to set
	 */
	public void setResult(ResultEntity result) {
		// Null is accepted and makes getResult return null, so code that reads flight details must
		// check for null before using the nested object.
		this.result = result;
	}

	/**
	 * @param code
	 *            the code to set
	 */
	public void setCode(String code) {
		// Any string is stored; nothing here restricts code to a set of values, so its meaning is
		// decided by the code that reads it.
		this.code = code;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @return the result
	 */
	public ResultEntity getResult() {
		return result;
	}

	/**
	 * @return the code
	 */
	public String getCode() {
		return code;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * The three outer fields sit after the accessors that use them; Java resolves fields
	 * regardless of declaration order, so moving them changes nothing.
	 */
	private ResultEntity result;
	private String code;
	private String type;

	/**
	 * Static, so a ResultEntity can be created on its own without an enclosing FlightBean, as a
	 * reflective mapper or a caller building one by hand would need. FlightList declares its own
	 * ResultEntity with the same fields, but the two are distinct types, so one cannot be assigned
	 * to the other without copying each field.
	 */
	public static class ResultEntity {
		/**
		 * @param FlightDep
		 *            the FlightDep to set
		 */
		public void setFlightDep(String FlightDep) {
			this.FlightDep = FlightDep;
		}

		/**
		 * @param FlightArr
		 *            the FlightArr to set
		 */
		public void setFlightArr(String FlightArr) {
			this.FlightArr = FlightArr;
		}

		/**
		 * @param OntimeRate
		 *            the OntimeRate to set
		 */
		public void setOntimeRate(String OntimeRate) {
			this.OntimeRate = OntimeRate;
		}

		/**
		 * @param generic
		 *            the generic to set
		 */
		public void setGeneric(String generic) {
			this.generic = generic;
		}

		/**
		 * @param FlightYear
		 *            the FlightYear to set
		 */
		public void setFlightYear(String FlightYear) {
			this.FlightYear = FlightYear;
		}

		/**
		 * @param FlightWaitData
		 *            the FlightWaitData to set
		 */
		public void setFlightWaitData(int FlightWaitData) {
			// Unlike the other setters, this takes an int, so the field can never be null; when no
			// value is set it reads as 0, which cannot be told apart from a real 0.
			this.FlightWaitData = FlightWaitData;
		}

		/**
		 * @param bridge
		 *            the bridge to set
		 */
		public void setBridge(String bridge) {
			this.bridge = bridge;
		}

		/**
		 * @param FlightDepAirport
		 *            the FlightDepAirport to set
		 */
		public void setFlightDepAirport(String FlightDepAirport) {
			this.FlightDepAirport = FlightDepAirport;
		}

		/**
		 * @param FlightArrAirport
		 *            the FlightArrAirport to set
		 */
		public void setFlightArrAirport(String FlightArrAirport) {
			this.FlightArrAirport = FlightArrAirport;
		}

		/**
		 * @param DepWeather
		 *            the DepWeather to set
		 */
		public void setDepWeather(String DepWeather) {
			this.DepWeather = DepWeather;
		}

		/**
		 * @param ArrWeather
		 *            the ArrWeather to set
		 */
		public void setArrWeather(String ArrWeather) {
			this.ArrWeather = ArrWeather;
		}

		/**
		 * @param FlightDuration
		 *            the FlightDuration to set
		 */
		public void setFlightDuration(String FlightDuration) {
			this.FlightDuration = FlightDuration;
		}

		/**
		 * @param distance
		 *            the distance to set
		 */
		public void setDistance(String distance) {
			this.distance = distance;
		}

		/**
		 * @param depWeatherIcon
		 *            the depWeatherIcon to set
		 */
		public void setDepWeatherIcon(String depWeatherIcon) {
			this.depWeatherIcon = depWeatherIcon;
		}

		/**
		 * @param depWeatherTemper
		 *            the depWeatherTemper to set
		 */
		public void setDepWeatherTemper(String depWeatherTemper) {
			this.depWeatherTemper = depWeatherTemper;
		}

		/**
		 * @param arrWeatherIcon
		 *            the arrWeatherIcon to set
		 */
		public void setArrWeatherIcon(String arrWeatherIcon) {
			this.arrWeatherIcon = arrWeatherIcon;
		}

		/**
		 * @param arrWeatherTemper
		 *            the arrWeatherTemper to set
		 */
		public void setArrWeatherTemper(String arrWeatherTemper) {
			this.arrWeatherTemper = arrWeatherTemper;
		}

		/**
		 * @param color
		 *            the color to set
		 */
		public void setColor(String color) {
			this.color = color;
		}

		/**
		 * Departure and arrival values kept apart from the FlightDepcode, FlightArrcode,
		 * FlightDepAirport and FlightArrAirport fields below; each has its own accessors.
		 */
		private String FlightDep;
		private String FlightArr;

		private String FlightNo;
		private String FlightCompany;
		private String FlightState;
		private String FlightYear;
		private int FlightWaitData;
		private String FlightDepcode;
		private String FlightArrcode;
		/**
		 * Times come in three departure/arrival pairs, PlanDate, ReadyDate and plain Date, each
		 * held as a raw string; comparing or ordering them needs parsing in the format the source
		 * used, and a missing one is null.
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

		/**
		 * An ordinary getter placed among the field declarations; its position has no effect, and
		 * it returns null until setGeneric runs.
		 */
		public String getGeneric() {
			return generic;
		}

		/**
		 * OntimeRate, distance and FlightDuration are strings, so units, percent signs or spacing
		 * are kept exactly as set, and arithmetic needs a parse first.
		 */
		private String OntimeRate;

		private String distance;
		private String FlightDuration;

		private String FlightDepAirport;
		private String FlightArrAirport;

		private String DepWeather;
		private String ArrWeather;

		/**
		 * Icon and temperature are separate strings for each end; only the dep or arr prefix ties
		 * an icon to its temperature.
		 */
		private String depWeatherIcon;
		private String depWeatherTemper;

		private String arrWeatherIcon;
		private String arrWeatherTemper;
		private String color;

		private String BoardState;

		/**
		 * These keep snake_case names, so their accessors are getOrg_timezone, setOrg_timezone and
		 * the dst equivalents; nothing here applies them to the time strings above.
		 */
		private String org_timezone;
		private String dst_timezone;

		private String fcategory;

		public void setFcategory(String fcategory) {
			this.fcategory = fcategory;
		}

		/**
		 * The parameter is all lowercase while the field is capitalized; the bean property name
		 * comes from the method name, which java.beans Introspector decapitalizes to flightNo,
		 * whereas a mapper that reads fields directly sees FlightNo.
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

		public void setOrg_timezone(String org_timezone) {
			this.org_timezone = org_timezone;
		}

		public void setDst_timezone(String dst_timezone) {
			this.dst_timezone = dst_timezone;
		}

		public String getFcategory() {
			return fcategory;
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

		public String getOrg_timezone() {
			return org_timezone;
		}

		public String getDst_timezone() {
			return dst_timezone;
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

		public String getFlightYear() {
			return FlightYear;
		}

		/**
		 * Returns 0 rather than null when setFlightWaitData was never called.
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
		 * Returns the color string as set, with no format check; null when unset.
		 */
		public String getColor() {
			return color;
		}

	}
}

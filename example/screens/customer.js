function customerInit() {
	document.getElementsByName("name")[0].focus();
}
